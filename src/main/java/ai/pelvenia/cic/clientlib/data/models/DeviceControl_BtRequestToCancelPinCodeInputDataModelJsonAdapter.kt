/*
 * Reads and writes BtRequestToCancelPinCodeInputDataModel as a JSON object with one optional
 * string key, deviceId, through Moshi. No field is required here: fromJson never throws when
 * deviceId is absent or null. toJson passes deviceId to the nullable adapter even when it is null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_BtRequestToCancelPinCodeInputDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtRequestToCancelPinCodeInputDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    /**
     * Because this adapter is nullable, a JSON null is read as null instead of raising an
     * unexpected-null error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): DeviceControl.BtRequestToCancelPinCodeInputDataModel {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both produce a model whose deviceId is null, so an
        // empty object {} is accepted.
        return DeviceControl.BtRequestToCancelPinCodeInputDataModel(deviceId)
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtRequestToCancelPinCodeInputDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    /**
     * 74 = 21 prefix characters + 52 type-name characters + 1 parenthesis.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtRequestToCancelPinCodeInputDataModel").append(')')
    }

}
