/*
 * Converts JSON objects with the keys deviceId and deviceState to and from
 * UpdateDeviceStateDataModel through Moshi. fromJson collects each known field through its
 * delegate adapter and skips others. It builds the model only after endObject, so a missing key
 * can be reported. toJson writes both keys in fixed order through the same delegates, which are
 * looked up once at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_UpdateDeviceStateDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceControl.UpdateDeviceStateDataModel>() {
  /**
   * The position of each name is the index selectName returns, so the 0 and 1 branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "deviceState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deviceId")

  private val deviceStateDataModelAdapter: JsonAdapter<Device.DeviceStateDataModel> =
      moshi.adapter<Device.DeviceStateDataModel>(Device.DeviceStateDataModel::class.java, emptySet(),
      "deviceState")

  /**
   * Capacity 62 is the exact length: 21 for the prefix, 40 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DeviceControl.UpdateDeviceStateDataModel").append(')')
    }

  override fun fromJson(reader: JsonReader): DeviceControl.UpdateDeviceStateDataModel {
    var deviceId: String? = null
    var deviceState: Device.DeviceStateDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key is caught after the loop; a
        // repeated key keeps its last value.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> deviceState = deviceStateDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceState", "deviceState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so a key that never appeared throws missingProperty here instead
    // of building a partial model.
    return DeviceControl.UpdateDeviceStateDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        deviceState = deviceState ?: throw Util.missingProperty("deviceState", "deviceState",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.UpdateDeviceStateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("deviceState")
    deviceStateDataModelAdapter.toJson(writer, value.deviceState)
    writer.endObject()
  }
}
