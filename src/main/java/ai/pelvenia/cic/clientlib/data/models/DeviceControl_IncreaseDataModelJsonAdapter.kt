/*
 * Converts DeviceControl.IncreaseDataModel to and from JSON with a required string "target" and an
 * optional string "value". It uses the same read loop as the other model adapters. "value" goes
 * through a nullable adapter, so a JSON null or an absent key both leave it null instead of
 * failing.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceControl_IncreaseDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.IncreaseDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "target",
      "value"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  /**
   * Typed as String? so that null values pass through when reading and writing, with no null
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): DeviceControl.IncreaseDataModel {
    var target: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only "target" is enforced here. For example, {"target":"x"} yields value = null.
    return DeviceControl.IncreaseDataModel(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, model: DeviceControl.IncreaseDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, model.target)
    writer.name("value")
    nullableStringAdapter.toJson(writer, model.value)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length of the built text: 21 for the prefix, 31 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("DeviceControl.IncreaseDataModel").append(')')
    }
}
