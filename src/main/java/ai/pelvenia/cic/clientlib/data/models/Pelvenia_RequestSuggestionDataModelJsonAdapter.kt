/*
 * Maps Pelvenia.RequestSuggestionDataModel to and from a JSON object with the keys "interface",
 * "query" and "type". The "interface" key is held in the Kotlin property interfaceField.
 * "interface" and "type" are required non-null strings, while "query" may be absent or null.
 * Reading fills three locals in whatever key order arrives and builds the model after endObject.
 * Writing always emits all three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_RequestSuggestionDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.RequestSuggestionDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interface", "query", "type")

    /**
     * This single String adapter is shared by the two required fields, "interface" and "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "interfaceField")

    /**
     * This adapter is used only for "query", and a JSON null read by it is kept rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "query")

    override fun fromJson(reader: JsonReader): Pelvenia.RequestSuggestionDataModel {
        var interfaceField: String? = null
        var query: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matching name in options: 0 for "interface", 1 for
            // "query", 2 for "type", or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> interfaceField = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interfaceField", "interface", reader)
                // An absent "query" and an explicit null "query" both leave this local null, so
                // the model gets null in either case.
                1 -> query = nullableStringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.RequestSuggestionDataModel(
            interfaceField = interfaceField ?: throw Util.missingProperty(
                "interfaceField",
                "interface",
                reader
            ),
            query = query,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.RequestSuggestionDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interface")
        stringAdapter.toJson(writer, value.interfaceField)
        // "query" is always named, even when it is null. Whether "query": null then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("Pelvenia.RequestSuggestionDataModel").append(')')
        return sb.toString()
    }
}
