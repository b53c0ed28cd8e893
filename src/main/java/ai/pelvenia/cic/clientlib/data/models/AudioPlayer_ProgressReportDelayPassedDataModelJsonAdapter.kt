/*
 * Converts AudioPlayer.ProgressReportDelayPassedDataModel to and from a two-key JSON object. Both
 * token and offsetInMilliseconds are required: fromJson throws if either is JSON null while
 * reading or still unset once the object ends, and it skips any other keys. toJson writes token
 * first, then offsetInMilliseconds.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_ProgressReportDelayPassedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.ProgressReportDelayPassedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Primitive long adapter, because the model's offset is non-null, unlike the boxed Long that
     * AudioPlayer.PlaybackState uses.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): AudioPlayer.ProgressReportDelayPassedDataModel {
        var token: String? = null
        // Kept as a nullable local so that "never set" can be told apart from a real offset of 0
        // after the loop.
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required fields are checked here in order, so when both are missing the error names
        // token.
        return AudioPlayer.ProgressReportDelayPassedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds
                        ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader))
    }

    /**
     * A null model throws instead of becoming JSON null; nullSafe() wraps this adapter for that
     * case.
     */
    override fun toJson(writer: JsonWriter, value: AudioPlayer.ProgressReportDelayPassedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        this.longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioPlayer.ProgressReportDelayPassedDataModel)"
    }
}
