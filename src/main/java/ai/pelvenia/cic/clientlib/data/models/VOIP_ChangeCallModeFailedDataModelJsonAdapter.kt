/*
 * Serializes a VOIP.ChangeCallModeFailedDataModel as a JSON object with one field, "serviceData",
 * holding a string-to-string map. fromJson accepts the field in any position among other, skipped
 * fields. It rejects a null or absent value with a JsonDataException from Moshi's Util helpers and
 * builds the model after the object ends. toJson writes that single field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_ChangeCallModeFailedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.ChangeCallModeFailedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
            String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.ChangeCallModeFailedDataModel {
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceData = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceData", "serviceData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unmatched name's whole value, including any nested
                    // object or array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"serviceData":{"a":"b"}} yields a model whose map sends a to b, while {}
        // throws here.
        return VOIP.ChangeCallModeFailedDataModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.ChangeCallModeFailedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 56 is 21 prefix characters, 34 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("VOIP.ChangeCallModeFailedDataModel").append(')')
    }
}
