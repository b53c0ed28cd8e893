/*
 * Reads and writes BtRequestForPINCodeDataModel as a JSON object whose only key is deviceName,
 * through Moshi. fromJson skips any other key and throws as soon as it reads an explicit null
 * deviceName. It throws for a missing deviceName only after endObject. toJson writes the single
 * key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtRequestForPINCodeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtRequestForPINCodeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): DeviceControl.BtRequestForPINCodeDataModel {
        var deviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If deviceName appears twice, the later value replaces the earlier one.
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs after endObject, so the reader has already consumed the whole
        // object by the time it throws.
        return DeviceControl.BtRequestForPINCodeDataModel( deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtRequestForPINCodeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    /**
     * 64 = 21 prefix characters + 42 type-name characters + 1 parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtRequestForPINCodeDataModel").append(')')
    }

}
