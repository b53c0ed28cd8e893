/*
 * Converts a VOIP.ReportAvailabilityDataModel to and from a JSON object with a required boolean
 * "available" and a required string-to-string map "serviceData". The two value adapters are
 * fetched from Moshi once in the constructor and reused by every read and write. Reading accepts
 * the keys in any order, while writing always emits available first and then serviceData.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_ReportAvailabilityDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VOIP.ReportAvailabilityDataModel>() {
    /**
     * Index 0 is "available" and 1 is "serviceData", so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available", "serviceData")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "available")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "serviceData")

    /**
     * Capacity 54 is the exact label length: 21 for the prefix, 32 for the model name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("VOIP.ReportAvailabilityDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.ReportAvailabilityDataModel {
        var available: Boolean? = null
        var serviceData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated key overwrites the earlier
                // value, so the last one wins.
                0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                1 -> serviceData = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceData", "serviceData", reader)
                -1 -> {
                    // selectName gives -1 for any key not in options, so that name and its whole
                    // value are skipped and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VOIP.ReportAvailabilityDataModel(
            available = available ?: throw Util.missingProperty("available", "available", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.ReportAvailabilityDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
