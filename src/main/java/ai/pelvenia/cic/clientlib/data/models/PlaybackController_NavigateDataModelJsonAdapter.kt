/*
 * Reads and writes PlaybackController.NavigateDataModel as a JSON object with the keys command and
 * valueInMilliseconds, both of which are required. fromJson collects the values in any order,
 * skips unknown keys, and builds the model only after checking that neither value is missing.
 * toJson writes command and then valueInMilliseconds.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [PlaybackController.NavigateDataModel]
 */
class PlaybackController_NavigateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.NavigateDataModel>() {
  /**
   * Index 0 is command and index 1 is valueInMilliseconds, matching the when branches below.
   */
  private val options = JsonReader.Options.of("command", "valueInMilliseconds")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "command")
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "valueInMilliseconds")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PlaybackController.NavigateDataModel" + ")"

  override fun fromJson(reader: JsonReader): PlaybackController.NavigateDataModel {
    var command: String? = null
    // This stays null until the key is read, so a real 0 can be told apart from an absent value.
    var valueInMilliseconds: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, which is a different error from a
        // missing key.
        0 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command", reader)
        1 -> valueInMilliseconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueInMilliseconds", "valueInMilliseconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown name and its whole value keeps the reader aligned for the next
          // hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For example, {"valueInMilliseconds":200} reaches this point with command null and throws
    // missingProperty for command.
    return PlaybackController.NavigateDataModel(
        command = command ?: throw Util.missingProperty("command", "command", reader),
        valueInMilliseconds = valueInMilliseconds ?: throw Util.missingProperty("valueInMilliseconds", "valueInMilliseconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, model: PlaybackController.NavigateDataModel?) {
    // A null model throws instead of writing a JSON null.
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("command")
    stringAdapter.toJson(writer, model.command)

    writer.name("valueInMilliseconds")
    intAdapter.toJson(writer, model.valueInMilliseconds)

    writer.endObject()
  }
}
