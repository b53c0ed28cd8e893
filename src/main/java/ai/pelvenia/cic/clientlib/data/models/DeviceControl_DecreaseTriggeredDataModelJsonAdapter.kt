/*
 * Reads and writes DeviceControl.DecreaseTriggeredDataModel as a JSON object with two required
 * string keys, "deviceId" and "target". One string adapter serves both fields. fromJson stores
 * each key in a local as it appears, in any order, and builds the model after endObject, throwing
 * if either key was null or missing. toJson writes deviceId then target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_DecreaseTriggeredDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceControl.DecreaseTriggeredDataModel>() {
    /**
     * selectName gives 0 for deviceId and 1 for target, which matches the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    override fun fromJson(reader: JsonReader): DeviceControl.DecreaseTriggeredDataModel {
        var deviceId: String? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result from the adapter, as for {"deviceId": null}, throws unexpectedNull
                // naming the field.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                -1 -> {
                    // Any other key yields -1, and its name and value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.DecreaseTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.DecreaseTriggeredDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DeviceControl.DecreaseTriggeredDataModel").append(')')
    }
}
