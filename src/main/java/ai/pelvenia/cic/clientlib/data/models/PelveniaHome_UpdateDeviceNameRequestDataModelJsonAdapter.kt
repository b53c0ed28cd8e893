/*
 * Converts between a JSON object and UpdateDeviceNameRequestDataModel with Moshi. The reading pass
 * matches keys against options, stores deviceId and deviceName in local nullable variables, and
 * skips everything else. The model is built only after endObject, so a missing field is reported
 * after the whole object has been consumed. The writing pass emits both fields in order through
 * one shared string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateDeviceNameRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.UpdateDeviceNameRequestDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
        "deviceName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceNameRequestDataModel {
        reader.beginObject()

        var deviceId: String? = null

        var deviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                // A JSON null for deviceName, as in {"deviceName":null}, fails here with
                // unexpectedNull. An absent key fails later with missingProperty.
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceNameRequestDataModel(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceNameRequestDataModel?) {
        // This throws instead of writing JSON null. Callers that need null output wrap this
        // adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the model type, not the value being adapted.
     */
    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(" + "PelveniaHome.UpdateDeviceNameRequestDataModel" + ")"
    }
}
