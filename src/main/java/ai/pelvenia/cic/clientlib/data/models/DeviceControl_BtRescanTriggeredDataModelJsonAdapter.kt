/*
 * Converts a BtRescanTriggeredDataModel to and from a JSON object whose only field is the string
 * deviceId. fromJson reads the object's names, keeps deviceId and skips every other name, then
 * builds the model once the object is closed. toJson writes the same single key through the same
 * string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtRescanTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtRescanTriggeredDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "deviceId")
    override fun fromJson(reader: JsonReader): DeviceControl.BtRescanTriggeredDataModel {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for deviceId, the only entry in options, and -1 for any other
            // name, which is skipped together with its value so that extra fields do not fail the
            // parse.
            when (reader.selectName(options)) {
            // An explicit JSON null fails at once, while a repeated deviceId key overwrites the
            // earlier value.
            0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
            -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtRescanTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.BtRescanTriggeredDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    /**
     * The capacity of 62 is the 21-character prefix, the 40-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(")
                    .append("DeviceControl.BtRescanTriggeredDataModel")
                    .append(')')
        }
}
