/*
 * Serializes VOIP.AcceptCallFailedDataModel, whose only field is the required serviceData map of
 * strings to strings. Parsing holds the value in a nullable local while the object is read. A JSON
 * null raises unexpectedNull at once, and a missing key raises missingProperty only after
 * endObject. Writing emits a single-field object.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_AcceptCallFailedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.AcceptCallFailedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
                String::class.java, String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.AcceptCallFailedDataModel {
        reader.beginObject()
        var serviceData: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceData = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceData",
                                "serviceData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VOIP.AcceptCallFailedDataModel(
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.AcceptCallFailedDataModel?) {
        // Null is rejected outright rather than written as JSON null. Callers that need nullable
        // output use the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * 52 is 21 for the prefix, plus 30 for VOIP.AcceptCallFailedDataModel, plus 1 for the closing
     * parenthesis, so the builder never grows.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VOIP.AcceptCallFailedDataModel").append(')')
    }
}
