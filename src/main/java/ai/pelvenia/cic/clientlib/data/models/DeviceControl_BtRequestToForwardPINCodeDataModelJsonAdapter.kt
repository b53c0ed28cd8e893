/*
 * Reads and writes BtRequestToForwardPINCodeDataModel as a JSON object with the required string
 * keys pinCode and deviceId, through Moshi. fromJson accepts the keys in any order, skips unknown
 * ones, and builds the model only after endObject. toJson writes pinCode first, then deviceId.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtRequestToForwardPINCodeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtRequestToForwardPINCodeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pinCode", "deviceId")

    /**
     * A single non-null String adapter serves both pinCode and deviceId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pinCode")

    override fun fromJson(reader: JsonReader): DeviceControl.BtRequestToForwardPINCodeDataModel {
        var pinCode: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null, as in {"pinCode":null}, throws here, before the rest of
                    // the object is read.
                    pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode", "pinCode", reader)
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked left to right, so when both keys are missing the error names
        // pinCode.
        return DeviceControl.BtRequestToForwardPINCodeDataModel( pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader), deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader))
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtRequestToForwardPINCodeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinCode")
        stringAdapter.toJson(writer, value.pinCode)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    /**
     * 70 = 21 prefix characters + 48 type-name characters + 1 parenthesis.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtRequestToForwardPINCodeDataModel").append(')')
    }

}
