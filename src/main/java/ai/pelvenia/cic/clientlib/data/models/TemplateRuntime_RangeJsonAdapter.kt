/*
 * Converts a TemplateRuntime.Range to and from a JSON object with optional integer keys "before"
 * and "after", both handled by one nullable Int adapter; reading accepts the keys in any order and
 * ignores unknown ones, while writing always emits both keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TemplateRuntime_RangeJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.Range>() {

    private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "before")

    override fun fromJson(reader: JsonReader): TemplateRuntime.Range {
        var before: Int? = null
        var after: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Missing or repeated keys are not rejected: {"before": 3} yields before = 3 and
                // after = null, and a later duplicate key overwrites the earlier value.
                0 -> before = nullableIntAdapter.fromJson(reader)
                1 -> after = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName consumes nothing, so the name is skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateRuntime.Range(
                before = before,
                after = after
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateRuntime.Range?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("before")
        nullableIntAdapter.toJson(writer, value_.before)
        
        writer.name("after")
        nullableIntAdapter.toJson(writer, value_.after)
        
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is the exact length of the result: 21 + 21 + 1.
        return StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("TemplateRuntime.Range").append(')')
            .toString()
    }
}
