/*
 * Maps PlaybackController.NavigateCommandIssuedDataModel to and from a JSON object with deviceId,
 * command and valueInMilliseconds. Only deviceId may be null or absent. command and
 * valueInMilliseconds must be present and non-null, or fromJson throws. Unknown keys are skipped,
 * and toJson writes the three keys in the order listed in options.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [PlaybackController.NavigateCommandIssuedDataModel]
 */
class PlaybackController_NavigateCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.NavigateCommandIssuedDataModel>() {
  /**
   * Indexes 0, 1 and 2 follow this order and select the when branches in fromJson.
   */
  private val options = JsonReader.Options.of("deviceId", "command", "valueInMilliseconds")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "deviceId")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "command")
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "valueInMilliseconds")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PlaybackController.NavigateCommandIssuedDataModel" + ")"

  override fun fromJson(reader: JsonReader): PlaybackController.NavigateCommandIssuedDataModel {
    var deviceId: String? = null
    var command: String? = null
    // A nullable Int separates a value that has not been seen yet from a real 0, so a zero is
    // accepted while a missing key is caught after the loop.
    var valueInMilliseconds: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = nullableStringAdapter.fromJson(reader)
        1 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command", reader)
        // For example, {"command":"x","valueInMilliseconds":1500} leaves deviceId null and builds
        // the model with 1500.
        2 -> valueInMilliseconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueInMilliseconds", "valueInMilliseconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown entry loses both its name and its value, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A required field that is still null means its key was absent, and the first such field
    // checked throws.
    return PlaybackController.NavigateCommandIssuedDataModel(
        deviceId = deviceId,
        command = command ?: throw Util.missingProperty("command", "command", reader),
        valueInMilliseconds = valueInMilliseconds ?: throw Util.missingProperty("valueInMilliseconds", "valueInMilliseconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, model: PlaybackController.NavigateCommandIssuedDataModel?) {
    // A null model is rejected, so callers that need null output must wrap this adapter with
    // nullSafe.
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("deviceId")
    // deviceId goes through the nullable adapter, so a null value is passed to the writer without
    // error.
    nullableStringAdapter.toJson(writer, model.deviceId)

    writer.name("command")
    stringAdapter.toJson(writer, model.command)

    writer.name("valueInMilliseconds")
    intAdapter.toJson(writer, model.valueInMilliseconds)

    writer.endObject()
  }
}
