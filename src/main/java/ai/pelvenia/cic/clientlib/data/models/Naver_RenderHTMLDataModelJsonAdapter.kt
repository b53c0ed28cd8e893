/*
 * Converts a RenderHTMLDataModel to and from JSON through Moshi. html and type are required. If
 * either arrives as an explicit null, fromJson fails with unexpectedNull; if either is absent, it
 * fails with missingProperty after the object closes. data, suggestion and subtitle may be null or
 * missing. The suggestion list is read and written element by element by whatever adapter Moshi
 * resolves for SuggestionObject.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Naver_RenderHTMLDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Naver.RenderHTMLDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html", "type", "data", "suggestion", "subtitle")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "html")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")
    /**
     * Types.newParameterizedType builds List<SuggestionObject> as a runtime Type, because a Class
     * alone cannot carry the element type that Moshi needs to pick the element adapter.
     */
    private val nullableListOfSuggestionObjectAdapter: JsonAdapter<List<Naver.RenderHTMLDataModel.SuggestionObject>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Naver.RenderHTMLDataModel.SuggestionObject::class.java), emptySet(), "suggestion")

    override fun fromJson(reader: JsonReader): Naver.RenderHTMLDataModel {
        reader.beginObject()
        var html: String? = null
        var type: Int? = null
        var data: String? = null
        var suggestion: List<Naver.RenderHTMLDataModel.SuggestionObject>? = null
        var subtitle: String? = null
        // Fields may appear in any order. Unknown keys are skipped, and a repeated key overwrites
        // the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is rejected at the key itself, so {"html":null} fails here and names html,
                // before the missing-property check can run.
                0 ->
                    html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                1 ->
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> data = nullableStringAdapter.fromJson(reader)
                3 -> suggestion = nullableListOfSuggestionObjectAdapter.fromJson(reader)
                4 -> subtitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are only detected here, after endObject. For {"html":"<p/>"}, the
        // type check throws missingProperty for type.
        return Naver.RenderHTMLDataModel(
                html = html ?: throw Util.missingProperty("html", "html", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data,
                suggestion = suggestion,
                subtitle = subtitle
        )
    }

    override fun toJson(writer: JsonWriter, value: Naver.RenderHTMLDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("suggestion")
        nullableListOfSuggestionObjectAdapter.toJson(writer, value.suggestion)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 = 21 prefix characters + 25 for the type name + 1 parenthesis.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("Naver.RenderHTMLDataModel").append(')').toString()
    }
}
