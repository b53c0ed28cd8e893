/*
 * Converts ValidateDeviceNameRequestDataModel to and from a JSON object with one required string,
 * deviceName. Reading loops over the object's names and stores deviceName when it is matched.
 * Every other name is skipped with its value, and the model is built once the object ends. Writing
 * refuses a null model and emits the single field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_ValidateDeviceNameRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.ValidateDeviceNameRequestDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("deviceName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceName")

  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.ValidateDeviceNameRequestDataModel")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): PelveniaHome.ValidateDeviceNameRequestDataModel {
    var deviceName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              // If deviceName appears twice, the later value replaces the earlier one; a JSON null
              // throws instead of being stored.
              deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                  "deviceName", reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.ValidateDeviceNameRequestDataModel(
        deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      `value`: PelveniaHome.ValidateDeviceNameRequestDataModel?): Unit {
    // A null model cannot be written here; the message points callers to nullSafe(), which returns
    // a wrapper around this adapter.
    if (`value` == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceName")
    stringAdapter.toJson(writer, `value`.deviceName)
    writer.endObject()
  }
}
