/*
 * Maps a BtStopPairingTriggeredDataModel to and from JSON of the form {"deviceId": string}.
 * Parsing matches names against a single option, drops unrecognised ones, and rejects both a null
 * value and an absent key. Writing emits that same key, so output from toJson parses back through
 * fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtStopPairingTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtStopPairingTriggeredDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "deviceId")
    override fun fromJson(reader: JsonReader): DeviceControl.BtStopPairingTriggeredDataModel {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // Index 0 is the position of deviceId in options. A null value fails here, not later
            // at construction.
            0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
            -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtStopPairingTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.BtStopPairingTriggeredDataModel?) {
        // A null model is rejected before beginObject, so nothing is written to the writer in that
        // case.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    /**
     * 21 characters of prefix + 45 for "DeviceControl.BtStopPairingTriggeredDataModel" + 1 = 67.
     */
    override fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(")
                    .append("DeviceControl.BtStopPairingTriggeredDataModel")
                    .append(')')
        }
}
