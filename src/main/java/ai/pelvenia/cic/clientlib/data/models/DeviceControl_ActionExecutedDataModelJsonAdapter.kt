/*
 * Reads and writes ActionExecutedDataModel as a JSON object with two required string keys, command
 * and target. fromJson collects both keys in any order, skips unknown keys, and builds the model
 * only after the closing brace. toJson always writes command first, then target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceControl_ActionExecutedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.ActionExecutedDataModel>() {
  /**
   * selectName maps command to 0 and target to 1; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("command", "target")

  /**
   * One adapter serves both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "command")

  override fun fromJson(reader: JsonReader): DeviceControl.ActionExecutedDataModel {
    var command: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null fails here with a Moshi data exception.
        0 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command",
            "command", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only after the whole object is consumed. For example, {"command":"on"}
    // is read fully and then fails because target is missing.
    return DeviceControl.ActionExecutedDataModel(
        command = command ?: throw Util.missingProperty("command", "command", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.ActionExecutedDataModel?) {
    // Null input throws; nullSafe() is needed to write null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeviceControl.ActionExecutedDataModel)"
}
