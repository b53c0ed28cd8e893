/*
 * Converts between a JSON object and AudioPlayer.ProgressReport, whose three millisecond fields
 * are all optional. A single nullable Long adapter, obtained once, serves every field. fromJson
 * fills in whichever names it finds and leaves the others null. toJson writes all three names back
 * in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudioPlayer_ProgressReportJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.ProgressReport>() {
    /**
     * selectName returns 0, 1 or 2 following this order, and the when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("progressReportDelayInMilliseconds", "progressReportIntervalInMilliseconds", "progressReportPositionInMilliseconds")

    /**
     * Asking for the boxed Long type gives an adapter that accepts JSON null. Only the first
     * property name is passed here, yet the same instance is reused for all three fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "progressReportDelayInMilliseconds")

    override fun toString(): String {
        val result = StringBuilder(48)
        result.append("GeneratedJsonAdapter(")
        result.append("AudioPlayer.ProgressReport")
        result.append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): AudioPlayer.ProgressReport {
        var progressReportDelayInMilliseconds: Long? = null
        var progressReportIntervalInMilliseconds: Long? = null
        var progressReportPositionInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are no null or missing checks: an absent key and an explicit null both
                // leave the field null. A repeated key keeps its last value.
                0 -> progressReportDelayInMilliseconds = nullableLongAdapter.fromJson(reader)
                1 -> progressReportIntervalInMilliseconds = nullableLongAdapter.fromJson(reader)
                2 -> progressReportPositionInMilliseconds = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and the value together stops unknown keys, such as
                    // "extra":1, from derailing the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"progressReportIntervalInMilliseconds":5000} gives ProgressReport(null,
        // 5000, null).
        return AudioPlayer.ProgressReport(progressReportDelayInMilliseconds, progressReportIntervalInMilliseconds, progressReportPositionInMilliseconds)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.ProgressReport?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("progressReportDelayInMilliseconds")
        // A null field is still passed to the writer after its name. Whether that name appears in
        // the output then depends on how the writer handles nulls.
        nullableLongAdapter.toJson(writer, value.progressReportDelayInMilliseconds)
        writer.name("progressReportIntervalInMilliseconds")
        nullableLongAdapter.toJson(writer, value.progressReportIntervalInMilliseconds)
        writer.name("progressReportPositionInMilliseconds")
        nullableLongAdapter.toJson(writer, value.progressReportPositionInMilliseconds)
        writer.endObject()
    }
}
