/*
 * Reads and writes PlaybackController.ExpectPreviousCommandDataModel as a JSON object whose only
 * known key is target. The value is delegated to a CommandTarget adapter obtained from the given
 * Moshi at construction. fromJson collects target, skips every other key, and then builds the
 * model. toJson writes the object back with that single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaybackController_ExpectPreviousCommandDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlaybackController.ExpectPreviousCommandDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
      moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

  public override fun fromJson(reader: JsonReader):
      PlaybackController.ExpectPreviousCommandDataModel? {
    // Stays null when target is absent; if target appears twice, the later value wins.
    var target: PlaybackController.CommandTarget? = null

    // Fails unless an object comes next, so a JSON null never yields a null model here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = nullableCommandTargetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are consumed, so extra keys of any shape pass
          // through harmlessly.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackController.ExpectPreviousCommandDataModel(
        target = target
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: PlaybackController.ExpectPreviousCommandDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target")
    nullableCommandTargetAdapter.toJson(writer, value.target)

    writer.endObject()
  }

  /**
   * 71 = 21 for the prefix + 49 for the type name + 1 for the parenthesis, the exact length of the
   * result.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("PlaybackController.ExpectPreviousCommandDataModel").append(")")
    }
}
