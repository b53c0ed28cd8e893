/*
 * Converts a JSON object to and from Pelvenia.SuggestionItemWithRenderSuggestion with Moshi.
 * fromJson reads the keys in any order into local nullable variables, matching names against a
 * prebuilt options table, and builds the object only after the whole JSON object is consumed.
 * toJson writes the seven keys in a fixed order. The keys type, label, query and meta are required
 * and may not be null, while url, area and index may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_SuggestionItemWithRenderSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.SuggestionItemWithRenderSuggestion>() {
    /**
     * selectName returns the position of a name in this table, and the when branches in fromJson
     * depend on that order. Reordering the table without the branches would route values into the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "label", "query", "meta", "url", "area", "index")
    /**
     * Both String adapters come from the same Moshi lookup, so a required field is enforced by the
     * ?: throw after each read, not by the adapter. The third argument only names the property in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Pelvenia.SuggestionItemWithRenderSuggestion {
        var type: String? = null
        var label: String? = null
        var query: String? = null
        var meta: String? = null
        var url: String? = null
        var area: String? = null
        var index: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A JSON null for a
            // required key fails at once through unexpectedNull, before the object ends.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label", "label", reader
                )
                2 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "query", "query", reader
                )
                3 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meta", "meta", reader
                )
                4 -> url = nullableStringAdapter.fromJson(reader)
                5 -> area = nullableStringAdapter.fromJson(reader)
                6 -> index = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown name without consuming it, so both the
                    // name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here, after endObject. For
        // example, {"type":"a","label":"b","query":"c"} fails on meta, while leaving out url just
        // gives url = null.
        return Pelvenia.SuggestionItemWithRenderSuggestion(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            query = query ?: throw Util.missingProperty("query", "query", reader),
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
            url = url,
            area = area,
            index = index
        )
    }

    override fun toJson(writer: JsonWriter, suggestion: Pelvenia.SuggestionItemWithRenderSuggestion?) {
        if (suggestion == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, suggestion.type)
        writer.name("label")
        stringAdapter.toJson(writer, suggestion.label)
        writer.name("query")
        stringAdapter.toJson(writer, suggestion.query)
        writer.name("meta")
        stringAdapter.toJson(writer, suggestion.meta)
        // url, area and index are always named, but when the value is null, the writer's
        // serializeNulls setting decides whether the key is kept.
        writer.name("url")
        nullableStringAdapter.toJson(writer, suggestion.url)
        writer.name("area")
        nullableStringAdapter.toJson(writer, suggestion.area)
        writer.name("index")
        nullableStringAdapter.toJson(writer, suggestion.index)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("Pelvenia.SuggestionItemWithRenderSuggestion")
        append(')')
    }
}
