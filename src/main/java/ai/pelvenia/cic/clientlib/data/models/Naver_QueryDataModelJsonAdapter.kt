/*
 * Converts a QueryDataModel to and from a JSON object through Moshi. fromJson reads keys in any
 * order and maps each key to a field index through the options table. It fills locals that all
 * start as null, so every one of the ten fields is optional and an absent key stays null. toJson
 * writes the same ten keys in a fixed order. Each value goes through one of two shared adapters,
 * picked by the field's type: nullable String or boxed Boolean.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Naver_QueryDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Naver.QueryDataModel>() {
    /**
     * The order of these names must match the when branches in fromJson. selectName returns the
     * position of the matched name, so inserting or reordering a name without renumbering the
     * branches would store values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryMeta", "queryPresetMeta", "queryStatus", "inputType", "currentUrl", "tutorial", "suggested", "querySource", "suggestIndex", "referenceId")
    /**
     * One adapter serves all eight String fields. The last argument only labels the lookup and
     * does not tie the adapter to queryMeta.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "queryMeta")
    /**
     * javaObjectType asks for the boxed Boolean, whose adapter type admits null for tutorial and
     * suggested.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tutorial")

    override fun fromJson(reader: JsonReader): Naver.QueryDataModel {
        reader.beginObject()
        var queryMeta: String? = null
        var queryPresetMeta: String? = null
        var queryStatus: String? = null
        var inputType: String? = null
        var currentUrl: String? = null
        var tutorial: Boolean? = null
        var suggested: Boolean? = null
        var querySource: String? = null
        var suggestIndex: String? = null
        var referenceId: String? = null
        while (reader.hasNext()) {
            // If a key repeats, each occurrence is read and the last one wins, e.g.
            // {"tutorial":true,"tutorial":false} gives tutorial = false.
            when (reader.selectName(options)) {
                0 -> queryMeta = nullableStringAdapter.fromJson(reader)
                1 -> queryPresetMeta = nullableStringAdapter.fromJson(reader)
                2 -> queryStatus = nullableStringAdapter.fromJson(reader)
                3 -> inputType = nullableStringAdapter.fromJson(reader)
                4 -> currentUrl = nullableStringAdapter.fromJson(reader)
                5 -> tutorial = nullableBooleanAdapter.fromJson(reader)
                6 -> suggested = nullableBooleanAdapter.fromJson(reader)
                7 -> querySource = nullableStringAdapter.fromJson(reader)
                8 -> suggestIndex = nullableStringAdapter.fromJson(reader)
                9 -> referenceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, which keeps the reader
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Naver.QueryDataModel(
                queryMeta = queryMeta,
                queryPresetMeta = queryPresetMeta,
                queryStatus = queryStatus,
                inputType = inputType,
                currentUrl = currentUrl,
                tutorial = tutorial,
                suggested = suggested,
                querySource = querySource,
                suggestIndex = suggestIndex,
                referenceId = referenceId
        )
    }

    override fun toJson(writer: JsonWriter, value: Naver.QueryDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the writer. Moshi's JsonWriter drops a name whose value
        // is null unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("queryMeta")
        nullableStringAdapter.toJson(writer, value.queryMeta)
        writer.name("queryPresetMeta")
        nullableStringAdapter.toJson(writer, value.queryPresetMeta)
        writer.name("queryStatus")
        nullableStringAdapter.toJson(writer, value.queryStatus)
        writer.name("inputType")
        nullableStringAdapter.toJson(writer, value.inputType)
        writer.name("currentUrl")
        nullableStringAdapter.toJson(writer, value.currentUrl)
        writer.name("tutorial")
        nullableBooleanAdapter.toJson(writer, value.tutorial)
        writer.name("suggested")
        nullableBooleanAdapter.toJson(writer, value.suggested)
        writer.name("querySource")
        nullableStringAdapter.toJson(writer, value.querySource)
        writer.name("suggestIndex")
        nullableStringAdapter.toJson(writer, value.suggestIndex)
        writer.name("referenceId")
        nullableStringAdapter.toJson(writer, value.referenceId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is exact: 21 characters of prefix, 20 of type name and 1 closing
        // parenthesis.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("Naver.QueryDataModel").append(')').toString()
    }
}
