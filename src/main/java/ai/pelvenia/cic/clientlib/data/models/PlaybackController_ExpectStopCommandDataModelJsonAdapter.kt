/*
 * Serializes and parses PlaybackController.ExpectStopCommandDataModel as a JSON object with a
 * single known key, target. That key is handled by a CommandTarget adapter requested from the
 * given Moshi in the constructor. fromJson stores target, discards unrecognised keys, and then
 * constructs the model. toJson writes target as the object's only member.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaybackController_ExpectStopCommandDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlaybackController.ExpectStopCommandDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
      moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

  public override fun fromJson(reader: JsonReader):
      PlaybackController.ExpectStopCommandDataModel? {
    // A missing target leaves this null; a repeated target overwrites the earlier value.
    var target: PlaybackController.CommandTarget? = null

    // Anything other than an object, JSON null included, raises an exception here rather than
    // returning null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = nullableCommandTargetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped whole, even when it is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackController.ExpectStopCommandDataModel(
        target = target
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: PlaybackController.ExpectStopCommandDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target")
    nullableCommandTargetAdapter.toJson(writer, value.target)

    writer.endObject()
  }

  /**
   * 67 = 21 for the prefix + 45 for the type name + 1 for the parenthesis, exactly the output
   * length.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("PlaybackController.ExpectStopCommandDataModel").append(")")
    }
}
