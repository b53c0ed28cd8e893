/*
 * Converts a TurnOffTriggeredDataModel to and from a JSON object with two string fields, deviceId
 * and target, using Moshi's streaming reader and writer. fromJson matches each key against the
 * options table and keeps each value in a nullable local. It builds the model only after the whole
 * object is read, so keys may come in any order, both are required, and unknown keys are ignored.
 * toJson writes the two keys back in a fixed order with the same String adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_TurnOffTriggeredDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceControl.TurnOffTriggeredDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("deviceId", "target")
    /**
     * One String adapter serves both fields; the "deviceId" argument only names the field in
     * Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): DeviceControl.TurnOffTriggeredDataModel {
        var deviceId: String? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the last value wins; an explicit JSON null throws
                // instead of being stored.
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
        return DeviceControl.TurnOffTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.TurnOffTriggeredDataModel?) {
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
     * Capacity 61 is the exact result length: 21 for "GeneratedJsonAdapter(", 39 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("DeviceControl.TurnOffTriggeredDataModel")
        append(')')
    }
}
