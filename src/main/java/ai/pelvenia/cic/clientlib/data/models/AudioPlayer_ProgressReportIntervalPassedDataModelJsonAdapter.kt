/*
 * Converts between a JSON object and AudioPlayer.ProgressReportIntervalPassedDataModel using
 * Moshi, and requires both token and offsetInMilliseconds. fromJson walks the object's names and
 * matches each one against options by index. It hands each value to a per-field adapter that the
 * constructor builds once, and it creates the model only after the whole object has been read.
 * toJson writes the same two names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_ProgressReportIntervalPassedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.ProgressReportIntervalPassedDataModel>() {
    /**
     * selectName returns indices in this order, 0 for token and 1 for offsetInMilliseconds, so
     * reordering the list means changing the when branches below to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Long::class.javaPrimitiveType asks Moshi for the primitive long adapter rather than the
     * boxed one.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "offsetInMilliseconds")

    override fun toString(): String {
        // The capacity of 71 is the exact length of the result: 21 for the prefix, 49 for the type
        // name and 1 for the closing parenthesis.
        val result = StringBuilder(71)
        result.append("GeneratedJsonAdapter(")
        result.append("AudioPlayer.ProgressReportIntervalPassedDataModel")
        result.append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): AudioPlayer.ProgressReportIntervalPassedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice it is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        // A key that is present with a null value fails here with unexpectedNull.
                        // A key that is left out entirely fails after the loop with
                        // missingProperty, so the two errors tell those cases apart.
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    offsetInMilliseconds = longAdapter.fromJson(reader)
                    if (offsetInMilliseconds == null) {
                        throw Util.unexpectedNull(
                            "offsetInMilliseconds",
                            "offsetInMilliseconds",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because skipping only the name would leave the reader
                    // on the value. For example,
                    // {"token":"a","offsetInMilliseconds":1500,"extra":true} ignores extra and
                    // yields token a and offset 1500.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so every key has been read first. For example,
        // {"token":"a"} reaches this point and then throws for offsetInMilliseconds.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (offsetInMilliseconds == null) {
            throw Util.missingProperty(
                "offsetInMilliseconds",
                "offsetInMilliseconds",
                reader
            )
        }
        return AudioPlayer.ProgressReportIntervalPassedDataModel(token,
            offsetInMilliseconds)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.ProgressReportIntervalPassedDataModel?) {
        // The adapter itself rejects null, so a caller that may pass null must wrap it with
        // nullSafe().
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
}
