/*
 * Maps VOIP.NotifyIncomingCallDataModel to and from a JSON object holding one required serviceData
 * field, a string-to-string map. fromJson collects the field in a nullable local and builds the
 * model only after endObject, and toJson writes the map back under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_NotifyIncomingCallDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.NotifyIncomingCallDataModel>() {
    /**
     * Only serviceData is matched, at index 0; unrecognized names and their values are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ), emptySet(), "serviceData")

    /**
     * 54 counts 21 prefix characters, 32 for VOIP.NotifyIncomingCallDataModel and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("VOIP.NotifyIncomingCallDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.NotifyIncomingCallDataModel {
        var _serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
        // Given {} or a body holding only unknown keys, _serviceData is still null here and
        // missingProperty throws. With duplicate serviceData keys, the last map read is kept.
        return VOIP.NotifyIncomingCallDataModel(
            serviceData = _serviceData
                ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.NotifyIncomingCallDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
