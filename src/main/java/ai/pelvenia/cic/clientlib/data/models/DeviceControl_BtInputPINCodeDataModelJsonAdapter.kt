/*
 * Reads and writes BtInputPINCodeDataModel as a JSON object with the string keys deviceName and
 * deviceId, through Moshi. fromJson collects the keys in any order into local slots and builds the
 * model only after endObject. A null value fails as soon as it is read, while a missing key fails
 * only after the whole object is consumed. toJson always writes both keys, deviceName first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtInputPINCodeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtInputPINCodeDataModel>() {
    /**
     * selectName returns the index in this list: 0 for deviceName, 1 for deviceId, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName", "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): DeviceControl.BtInputPINCodeDataModel {
        var deviceName: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtInputPINCodeDataModel( deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader), deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtInputPINCodeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    /**
     * The capacity of 59 is the exact length: 21 prefix characters, 37 type-name characters and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtInputPINCodeDataModel").append(')')
    }

}
