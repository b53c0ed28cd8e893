/*
 * Reads and writes a BtStartPairingTriggeredDataModel as a one-field JSON object keyed by
 * deviceId, using a string adapter taken from the supplied Moshi instance. While parsing, the
 * value stays nullable until endObject and is checked only then. As a result, a payload without
 * deviceId fails after the whole object is read, not at its first field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtStartPairingTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtStartPairingTriggeredDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "deviceId")
    override fun fromJson(reader: JsonReader): DeviceControl.BtStartPairingTriggeredDataModel {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // If the same name appears twice, the last value wins. A null value throws
            // unexpectedNull instead of being stored.
            0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
            -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtStartPairingTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.BtStartPairingTriggeredDataModel?) {
        // A null model throws instead of writing JSON null. Callers that need nulls must use the
        // nullSafe wrapper named in the message.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    /**
     * 68 = 21 for "GeneratedJsonAdapter(" + 46 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(68) {
            append("GeneratedJsonAdapter(")
                    .append("DeviceControl.BtStartPairingTriggeredDataModel")
                    .append(')')
        }
}
