/*
 * Converts a SuggestionObject, one element of the suggestion list in RenderHTMLDataModel, to and
 * from JSON through Moshi. label, query, type and meta must be present and non-null, while url,
 * area, index and referenceId may be null or absent. fromJson scans keys in any order and collects
 * values into nullable locals. It checks the four required fields only when it builds the object.
 * toJson writes all eight keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Naver_RenderHTMLDataModel_SuggestionObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Naver.RenderHTMLDataModel.SuggestionObject>() {
    /**
     * Positions 0 to 7 line up with the when branches. meta at position 5 is required even though
     * it sits among optional fields, so any renumbering must keep its branch on stringAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "query", "type", "url", "area", "meta", "index", "referenceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * This adapter is typed as nullable, so its null result passes through. It handles url, area,
     * index and referenceId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Naver.RenderHTMLDataModel.SuggestionObject {
        reader.beginObject()
        var label: String? = null
        var query: String? = null
        var type: String? = null
        var url: String? = null
        var area: String? = null
        var meta: String? = null
        var index: String? = null
        var referenceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> area = nullableStringAdapter.fromJson(reader)
                // Unlike its neighbouring fields, meta is required: {"meta":null} throws
                // unexpectedNull here rather than storing null.
                5 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                6 -> index = nullableStringAdapter.fromJson(reader)
                7 -> referenceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded whatever the shape of their value, including
                    // nested objects, so parsing continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in constructor argument order, so an object that lacks both
        // label and meta reports label first.
        return Naver.RenderHTMLDataModel.SuggestionObject(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                query = query ?: throw Util.missingProperty("query", "query", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url,
                area = area,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                index = index,
                referenceId = referenceId
        )
    }

    override fun toJson(writer: JsonWriter, value: Naver.RenderHTMLDataModel.SuggestionObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value.area)
        writer.name("meta")
        stringAdapter.toJson(writer, value.meta)
        writer.name("index")
        nullableStringAdapter.toJson(writer, value.index)
        writer.name("referenceId")
        nullableStringAdapter.toJson(writer, value.referenceId)
        writer.endObject()
    }

    override fun toString(): String {
        // 64 = 21 prefix characters + 42 for the nested type name + 1 parenthesis.
        return StringBuilder(64).append("GeneratedJsonAdapter(").append("Naver.RenderHTMLDataModel.SuggestionObject").append(')').toString()
    }
}
