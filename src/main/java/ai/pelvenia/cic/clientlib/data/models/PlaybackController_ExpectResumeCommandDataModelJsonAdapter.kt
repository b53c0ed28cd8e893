/*
 * Maps PlaybackController.ExpectResumeCommandDataModel to and from a JSON object carrying one
 * known key, target. The value of that key goes through a CommandTarget adapter fetched from the
 * supplied Moshi when the adapter is built. fromJson reads target, ignores any other key, and then
 * creates the model. toJson emits an object holding just target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaybackController_ExpectResumeCommandDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlaybackController.ExpectResumeCommandDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
      moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

  public override fun fromJson(reader: JsonReader):
      PlaybackController.ExpectResumeCommandDataModel? {
    // Left null if the input has no target key; with duplicates, the last occurrence is kept.
    var target: PlaybackController.CommandTarget? = null

    // Throws on anything but an object, including JSON null, so the nullable return type is never
    // used.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = nullableCommandTargetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackController.ExpectResumeCommandDataModel(
        target = target
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: PlaybackController.ExpectResumeCommandDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target")
    nullableCommandTargetAdapter.toJson(writer, value.target)

    writer.endObject()
  }

  /**
   * 69 equals the prefix (21) plus the type name (47) plus the closing parenthesis (1).
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("PlaybackController.ExpectResumeCommandDataModel").append(")")
    }
}
