/*
 * Reads and writes a play-paused data model as a JSON object with a string token and a long offset
 * in milliseconds. Values pass through string and long adapters resolved once from Moshi when this
 * adapter is built. fromJson collects them into nullable locals while walking the object and
 * constructs the model at the end. toJson emits them in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlayPausedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlayPausedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayPausedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds",
                        "offsetInMilliseconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value, even when the value is a nested object
                    // or array, leaves the reader at the next name, so extra fields are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a missing field is reported once the whole
        // object has been consumed.
        return AudioPlayer.PlayPausedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayPausedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AudioPlayer.PlayPausedDataModel" + ")"
    }
}
