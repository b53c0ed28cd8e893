/*
 * Reads and writes AudioPlayer.ProgressReportPositionPassedDataModel as a JSON object with two
 * required members, token and offsetInMilliseconds. The options table maps each incoming name to
 * an index, and that index picks the field adapter to use. Values go into local nullables, which
 * are checked once the object is closed, and only then is the model constructed. toJson emits the
 * two names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_ProgressReportPositionPassedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.ProgressReportPositionPassedDataModel>() {
    /**
     * Index 0 is token and index 1 is offsetInMilliseconds. The when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "offsetInMilliseconds")

    override fun toString(): String {
        // 71 equals 21 for the prefix, plus 49 for the type name, plus 1 for the closing
        // parenthesis, so the builder never grows.
        val result = StringBuilder(71)
        result.append("GeneratedJsonAdapter(")
        result.append("AudioPlayer.ProgressReportPositionPassedDataModel")
        result.append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): AudioPlayer.ProgressReportPositionPassedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit null fails at once with unexpectedNull. This keeps it distinct
                    // from an absent key, which is reported after the loop.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    offsetInMilliseconds = longAdapter.fromJson(reader)
                    if (offsetInMilliseconds == null) {
                        throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be consumed before the next hasNext call,
                    // so unrecognised keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because the loop only overwrites locals, these checks are the single place where a
        // missing member is detected. An empty object {} fails here on token.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (offsetInMilliseconds == null) {
            throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        }
        // For example, {"offsetInMilliseconds":250,"token":"t"} succeeds even though the keys
        // arrive in the other order.
        return AudioPlayer.ProgressReportPositionPassedDataModel(token, offsetInMilliseconds)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.ProgressReportPositionPassedDataModel?) {
        // Null is refused outright, and nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        // Output always uses this name order, while reading accepts any order.
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }
}
