/*
 * Serialises DeviceControl.RenderSmartCommandListDataModel as a JSON object with three required
 * keys: button and deviceId as strings, and smartCommandGroups as an array of
 * SmartCommandGroupsObject. One string adapter serves both string fields, and the nested group
 * list goes through a parameterised list adapter. fromJson collects the fields into nullable
 * locals in whatever order they arrive, and checks that all three were seen only after endObject.
 * toJson writes them in the fixed order button, deviceId, smartCommandGroups.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DeviceControl.RenderSmartCommandListDataModel].
 */
class DeviceControl_RenderSmartCommandListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.RenderSmartCommandListDataModel>() {
  /**
   * Each position here must match a branch of the when below: 0 is button, 1 is deviceId and 2 is
   * smartCommandGroups.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("button", "deviceId", "smartCommandGroups")

  /**
   * Shared by button and deviceId, even though it is requested under the name button.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "button")

  private val listOfSmartCommandGroupsObjectAdapter:
      JsonAdapter<List<DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject::class.java),
      kotlin.collections.emptySet(), "smartCommandGroups")

  override fun fromJson(reader: JsonReader): DeviceControl.RenderSmartCommandListDataModel {
    var button: String? = null
    var deviceId: String? = null
    var smartCommandGroups: List<DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject>? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> button = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        // A JSON null list is rejected, but an empty array passes and produces an empty list.
        2 -> smartCommandGroups = listOfSmartCommandGroupsObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smartCommandGroups", "smartCommandGroups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order. For {"deviceId":"a"}, the error names button, not
    // smartCommandGroups, because button is checked first.
    return DeviceControl.RenderSmartCommandListDataModel(
        button = button ?: throw Util.missingProperty("button", "button", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        smartCommandGroups = smartCommandGroups ?: throw Util.missingProperty("smartCommandGroups", "smartCommandGroups", reader)
    )
  }

  /**
   * Passing null throws NullPointerException. Every non-null value writes all three keys, since
   * the model's fields are non-null Strings and a List.
   */
  override fun toJson(writer: JsonWriter, value: DeviceControl.RenderSmartCommandListDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("button")
    stringAdapter.toJson(writer, value.button)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("smartCommandGroups")
    listOfSmartCommandGroupsObjectAdapter.toJson(writer, value.smartCommandGroups)
    writer.endObject()
  }

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("DeviceControl.RenderSmartCommandListDataModel").append(')')
    }
}
