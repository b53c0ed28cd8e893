/*
 * Converts a model holding one required string field to and from a JSON object. fromJson rejects
 * both an explicit null and a missing payloadJson, using Moshi's Util errors, which name the field
 * and the reader's position. toJson writes the string through the non-null string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurePayloadDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurePayloadDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloadJson")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "payloadJson")

    override fun fromJson(reader: JsonReader): PurePayloadDataModel {
        reader.beginObject()
        var payloadJson: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once instead of leaving the local null.
                0 -> payloadJson = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payloadJson", "payloadJson", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurePayloadDataModel(
            payloadJson = payloadJson ?: throw Util.missingProperty("payloadJson",
                    "payloadJson", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PurePayloadDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payloadJson")
        stringAdapter.toJson(writer, value.payloadJson)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix, 20 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PurePayloadDataModel").append(')')
    }
}
