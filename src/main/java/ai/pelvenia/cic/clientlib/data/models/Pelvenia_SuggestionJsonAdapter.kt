/*
 * Converts a JSON object with the keys selected and suggestions to and from Pelvenia.Suggestion.
 * Each item is handed to whatever adapter Moshi supplies for Pelvenia.SuggestionItem. fromJson
 * collects both values while scanning the object, skips unknown keys, and constructs the result
 * only after endObject. toJson writes selected and then suggestions. Both keys are required, and
 * neither may be JSON null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.Suggestion>() {
    /**
     * Index 0 is selected and index 1 is suggestions, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selected", "suggestions")
    private val suggestionItemAdapter: JsonAdapter<Pelvenia.SuggestionItem> =
        moshi.adapter(Pelvenia.SuggestionItem::class.java, emptySet(), "selected")
    /**
     * MutableList::class.java is java.util.List, so this adapter handles the read-only
     * List<Pelvenia.SuggestionItem> type too.
     */
    private val listOfSuggestionItemAdapter: JsonAdapter<List<Pelvenia.SuggestionItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Pelvenia.SuggestionItem::class.java
            ), emptySet(), "suggestions"
        )

    override fun fromJson(reader: JsonReader): Pelvenia.Suggestion {
        var selected: Pelvenia.SuggestionItem? = null
        var suggestions: List<Pelvenia.SuggestionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An empty array is accepted as an empty list; only a JSON null or a missing key is
            // rejected. If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> selected = suggestionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selected", "selected", reader
                )
                1 -> suggestions = listOfSuggestionItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "suggestions", "suggestions", reader
                    )
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both skipName and
                    // skipValue are needed before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"selected":{...}} with no suggestions key passes the loop but throws
        // missingProperty for suggestions here.
        return Pelvenia.Suggestion(
            selected = selected ?: throw Util.missingProperty(
                "selected",
                "selected",
                reader
            ),
            suggestions = suggestions ?: throw Util.missingProperty(
                "suggestions", "suggestions", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, suggestion: Pelvenia.Suggestion?) {
        if (suggestion == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selected")
        suggestionItemAdapter.toJson(writer, suggestion.selected)
        writer.name("suggestions")
        // Each list element is written by the element adapter Moshi resolved for the parameterized
        // list type.
        listOfSuggestionItemAdapter.toJson(writer, suggestion.suggestions)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("Pelvenia.Suggestion")
        append(')')
    }
}
