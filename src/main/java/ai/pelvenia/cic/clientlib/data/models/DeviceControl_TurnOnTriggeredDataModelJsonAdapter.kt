/*
 * Converts a TurnOnTriggeredDataModel to and from a JSON object with two required string fields,
 * deviceId and target, in the same way as the turn-off triggered adapter. fromJson collects values
 * into nullable locals as keys arrive in any order and skips unmatched keys. It builds the model
 * only after endObject and throws for a missing or null field. toJson writes deviceId, then
 * target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_TurnOnTriggeredDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceControl.TurnOnTriggeredDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("deviceId", "target")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): DeviceControl.TurnOnTriggeredDataModel {
        var deviceId: String? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options (0 for deviceId, 1 for target) or
            // -1 for any other key, so these three branches cover every result.
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.TurnOnTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * A null value throws NullPointerException; wrapping the adapter with nullSafe() writes JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value: DeviceControl.TurnOnTriggeredDataModel?) {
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

    /**
     * 21 + 38 + 1 = 60 characters, matching the requested capacity.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("DeviceControl.TurnOnTriggeredDataModel")
        append(')')
    }
}
