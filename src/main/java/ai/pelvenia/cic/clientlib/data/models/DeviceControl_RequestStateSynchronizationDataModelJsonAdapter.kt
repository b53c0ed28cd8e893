/*
 * Reads and writes a DeviceControl.RequestStateSynchronizationDataModel as a JSON object whose
 * single field, deviceId, may be missing or null. fromJson has no error path for the field and
 * keeps only the last deviceId seen. toJson always emits the deviceId name and hands the possibly
 * null value to the nullable adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_RequestStateSynchronizationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.RequestStateSynchronizationDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): DeviceControl.RequestStateSynchronizationDataModel {
        reader.beginObject()

        var deviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so both {"deviceId":null} and {} produce a model whose
                // deviceId is null.
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // deviceId is passed through as is, because the field is optional.
        return DeviceControl.RequestStateSynchronizationDataModel(
            deviceId = deviceId
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.RequestStateSynchronizationDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        // A null deviceId is handed to the nullable adapter rather than being rejected.
        nullableStringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(72).append("GeneratedJsonAdapter(")
            .append("DeviceControl.RequestStateSynchronizationDataModel").append(')').toString()
}
