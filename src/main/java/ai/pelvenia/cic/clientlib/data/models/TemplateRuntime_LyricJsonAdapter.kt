/*
 * Maps a lyric to and from a JSON object with the keys "format", "data" and "url". Only format is
 * required and non-null. data and url may be null or absent, and both then become null in the
 * model. One non-null String adapter handles format, and a nullable adapter is reused for the
 * other two fields.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_LyricJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.Lyric>() {
    /**
     * The key order fixes the indices that selectName returns: 0 is format, 1 is data and 2 is
     * url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("format", "data", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "format")
    /**
     * This requests the same String type as the adapter above but is typed as nullable, so a JSON
     * null yields null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Capacity 43 is 21 prefix characters, plus 21 for the type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(43).append("GeneratedJsonAdapter(").append("TemplateRuntime.Lyric").append(')').toString()

    override fun fromJson(reader: JsonReader): TemplateRuntime.Lyric {
        reader.beginObject()
        var format: String? = null
        var data: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Format alone is checked for an explicit null. A null value fails immediately,
                // and a missing key fails after the loop.
                0 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                // Nulls pass through unchanged, and if the key repeats, the later value replaces
                // the earlier one.
                1 -> data = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing data or url key produces the same null as an explicit JSON null, so the two
        // cases cannot be told apart afterwards.
        return TemplateRuntime.Lyric(
            format = format ?: throw Util.missingProperty("format", "format", reader),
            data = data,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, lyric: TemplateRuntime.Lyric?) {
        if (lyric == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        stringAdapter.toJson(writer, lyric.format)
        // A null data or url is handed to the writer as a null value. Whether the key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("data")
        nullableStringAdapter.toJson(writer, lyric.data)
        writer.name("url")
        nullableStringAdapter.toJson(writer, lyric.url)
        writer.endObject()
    }
}
