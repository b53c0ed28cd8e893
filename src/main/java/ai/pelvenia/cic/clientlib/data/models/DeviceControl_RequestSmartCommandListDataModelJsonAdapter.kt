/*
 * Converts a DeviceControl.RequestSmartCommandListDataModel to and from a JSON object with two
 * required string fields, button and deviceId. fromJson walks the object's members, collects the
 * values in local nullable variables and builds the model only after endObject. toJson writes both
 * fields in a fixed order. One String adapter, taken from the Moshi instance at construction,
 * serves both fields.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_RequestSmartCommandListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.RequestSmartCommandListDataModel>() {

    /**
     * The index of each name is what selectName returns, so this order must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "button")

    override fun fromJson(reader: JsonReader): DeviceControl.RequestSmartCommandListDataModel {
        reader.beginObject()

        var button: String? = null
        var deviceId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of reaching the missing-property check; a
                // repeated key overwrites the earlier value.
                0 -> button = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("button", "button", reader))
                1 -> deviceId = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader))
                else -> {
                    // Unknown members are skipped, so {"button":"b","deviceId":"d","extra":1}
                    // still reads.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null, which triggers missingProperty,
        // so both keys are required.
        return DeviceControl.RequestSmartCommandListDataModel(
            button = button ?: throw Util.missingProperty("button", "button", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            model: DeviceControl.RequestSmartCommandListDataModel?) {
        // Only null models are rejected here; the message points callers to nullSafe().
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        stringAdapter.toJson(writer, model.button)
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(68).append("GeneratedJsonAdapter(")
        .append("DeviceControl.RequestSmartCommandListDataModel").append(')').toString()
}
