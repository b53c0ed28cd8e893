/*
 * Converts VOIP.NotifyCancelCallDataModel to and from a JSON object with one required field,
 * serviceData, a map of strings to strings. The map adapter is requested with a parameterized type
 * so Moshi sees both type arguments, which erasure would otherwise hide.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_NotifyCancelCallDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.NotifyCancelCallDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ), emptySet(), "serviceData")

    /**
     * 52 is 21 prefix characters, 30 for VOIP.NotifyCancelCallDataModel and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VOIP.NotifyCancelCallDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.NotifyCancelCallDataModel {
        var _serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws at once, naming the field and the reader's
                // path, rather than being treated like an absent key.
                0 -> _serviceData = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceData", "serviceData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} leaves _serviceData null, so missingProperty throws once the object
        // has been consumed.
        return VOIP.NotifyCancelCallDataModel(
            serviceData = _serviceData
                ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.NotifyCancelCallDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
