/*
 * Reads and writes VOIP.AcceptCallDataModel as a JSON object with one required field, serviceData,
 * which holds string keys and string values. The map is delegated to a Moshi adapter built from a
 * parameterized map type. Other fields are skipped, and a repeated serviceData key keeps the last
 * value. toJson wraps the map in an object under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_AcceptCallDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VOIP.AcceptCallDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    /**
     * MutableMap::class.java resolves to java.util.Map, so Moshi is asked for an adapter for a Map
     * of String to String.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.AcceptCallDataModel {
        reader.beginObject()
        var serviceData: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceData = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceData", "serviceData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VOIP.AcceptCallDataModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.AcceptCallDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 characters for the prefix, 24 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("VOIP.AcceptCallDataModel").append(')')
    }
}
