/*
 * Maps DeviceControl.RenderDeviceListDataModel to and from a JSON object whose only recognised
 * key, deviceList, holds an array of DeviceControl.DeviceObject. The list is handled by an adapter
 * that Moshi resolves from the parameterised list type, so the format of each element is not
 * decided here. This class frames the outer object and requires the array to be present and
 * non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DeviceControl.RenderDeviceListDataModel].
 */
class DeviceControl_RenderDeviceListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.RenderDeviceListDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceList")

  /**
   * Built with Types.newParameterizedType because a plain class reference cannot carry the List
   * element type DeviceObject.
   */
  private val listOfDeviceObjectAdapter: JsonAdapter<List<DeviceControl.DeviceObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceControl.DeviceObject::class.java),
      kotlin.collections.emptySet(), "deviceList")

  override fun fromJson(reader: JsonReader): DeviceControl.RenderDeviceListDataModel {
    var deviceList: List<DeviceControl.DeviceObject>? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted. Only a JSON null here, or an
        // exception thrown while reading an element, aborts parsing.
        0 -> deviceList = listOfDeviceObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceList",
            "deviceList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing deviceList key is reported only here, after endObject, so the whole object has
    // been consumed before the error is thrown.
    return DeviceControl.RenderDeviceListDataModel(
        deviceList = deviceList ?: throw Util.missingProperty("deviceList", "deviceList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.RenderDeviceListDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceList")
    // The list adapter writes the array brackets and delegates each element to the DeviceObject
    // adapter.
    listOfDeviceObjectAdapter.toJson(writer, value.deviceList)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DeviceControl.RenderDeviceListDataModel").append(')')
    }
}
