/*
 * Converts an AudioPlayer.HandoverContext to and from a JSON object with three optional string
 * keys: deviceId, logInfo and logToken. fromJson reads the keys in any order into local variables
 * and builds the object only after the closing brace. toJson writes the keys in a fixed order.
 * Both methods pass each value to one nullable String adapter obtained from the Moshi instance
 * given to the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudioPlayer_HandoverContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPlayer.HandoverContext>() {
    /**
     * The position of each name here must match the when branches in fromJson: deviceId is 0,
     * logInfo is 1 and logToken is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "logInfo", "logToken")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    override fun fromJson(reader: JsonReader): AudioPlayer.HandoverContext {

        var deviceId: String? = null
        var logInfo: String? = null
        var logToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key may be absent or null, and that property then stays null. If a key is
            // repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    logInfo = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    logToken = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // A name outside options returns -1. Its name and then its value are consumed
                    // so the reader stays aligned for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioPlayer.HandoverContext(
            deviceId = deviceId,
            logInfo = logInfo,
            logToken = logToken
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.HandoverContext?) {
        // Null is refused rather than written as a JSON null, so a caller that may hold null must
        // wrap this adapter with nullSafe(), as the message says.
        if (value == null) throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("logInfo")
        nullableStringAdapter.toJson(writer, value.logInfo)
        writer.name("logToken")
        nullableStringAdapter.toJson(writer, value.logToken)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 49 is the exact length: 21 characters of prefix, 27 of type name and one
        // closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("AudioPlayer.HandoverContext")
            append(')')
        }
    }
}
