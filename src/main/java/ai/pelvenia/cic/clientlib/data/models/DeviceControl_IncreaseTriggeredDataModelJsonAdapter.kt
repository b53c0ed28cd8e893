/*
 * Converts DeviceControl.IncreaseTriggeredDataModel to and from a JSON object in which the strings
 * "deviceId" and "target" are both required. One string adapter serves both fields. fromJson
 * rejects explicit nulls as it reads them, and rejects absent keys after the object closes. toJson
 * writes deviceId first, then target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceControl_IncreaseTriggeredDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.IncreaseTriggeredDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceId",
      "target"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  public override fun fromJson(reader: JsonReader): DeviceControl.IncreaseTriggeredDataModel {
    var deviceId: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indices 0 and 1 follow the order of names in options, so swapping those names would
        // assign each value to the other field.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so the reader moves past both the unknown key and
          // its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceControl.IncreaseTriggeredDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  /**
   * Null input is refused here; callers that need nulls must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, model: DeviceControl.IncreaseTriggeredDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, model.deviceId)
    writer.name("target")
    stringAdapter.toJson(writer, model.target)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DeviceControl.IncreaseTriggeredDataModel").append(')')
    }
}
