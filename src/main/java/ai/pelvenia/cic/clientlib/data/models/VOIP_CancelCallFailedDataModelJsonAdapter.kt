/*
 * Reads and writes a VOIP.CancelCallFailedDataModel as a JSON object whose one field,
 * "serviceData", is a map of strings. fromJson matches each name against the options table and
 * passes the matching value to the shared map adapter. It builds the model only once the object is
 * closed, and toJson writes that field back through the same adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_CancelCallFailedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.CancelCallFailedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
            String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.CancelCallFailedDataModel {
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here at once; if the key appears twice, the later map
                    // replaces the earlier one.
                    serviceData = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceData", "serviceData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object that lacks the key fails with a missing-property
        // error.
        return VOIP.CancelCallFailedDataModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.CancelCallFailedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 52 is the 21-character prefix, the 30-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VOIP.CancelCallFailedDataModel").append(')')
    }
}
