/*
 * Converts DeviceControl.LaunchCameraDataModel to and from a JSON object with a single required
 * string "target", and ignores any other keys when reading.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceControl_LaunchCameraDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.LaunchCameraDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "target"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  /**
   * For example, {"target":"a","extra":1} yields target "a", while {} or {"target":null} throws.
   */
  public override fun fromJson(reader: JsonReader): DeviceControl.LaunchCameraDataModel {
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so a malformed or unclosed object fails before the
    // model is built.
    return DeviceControl.LaunchCameraDataModel(
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  /**
   * Writes only the target key, in the form {"target":"a"}.
   */
  public override fun toJson(writer: JsonWriter, model: DeviceControl.LaunchCameraDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, model.target)
    writer.endObject()
  }

  /**
   * 57 equals the output length: the 21-character prefix, the 35-character type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DeviceControl.LaunchCameraDataModel").append(')')
    }
}
