/*
 * Maps ActionFailedDataModel to and from a JSON object holding the required strings command and
 * target. While reading, keys may come in any order and unknown keys are skipped. Both values are
 * kept in locals until endObject, when the model is built. Writing always emits command first,
 * then target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceControl_ActionFailedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.ActionFailedDataModel>() {
  /**
   * The option index decides the branch: 0 is command and 1 is target.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("command", "target")

  /**
   * Both fields share this String adapter because neither accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "command")

  override fun fromJson(reader: JsonReader): DeviceControl.ActionFailedDataModel {
    var command: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit nulls are rejected as they are read, which is separate from the missing-key
        // failure raised later.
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
    // For example, {"target":"lamp"} passes the loop but throws here for the missing command.
    return DeviceControl.ActionFailedDataModel(
        command = command ?: throw Util.missingProperty("command", "command", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.ActionFailedDataModel?) {
    // Null input throws; wrap the adapter with nullSafe() to allow null values.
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

  override fun toString(): String = "GeneratedJsonAdapter(DeviceControl.ActionFailedDataModel)"
}
