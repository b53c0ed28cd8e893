/*
 * Converts AudioPlayer.BasePlayDataModel to and from a JSON object with the keys audioItem,
 * playBehavior and source, passing each value to the adapter Moshi supplies for its type. fromJson
 * reads keys in any order and skips unknown keys. audioItem and playBehavior are required, and
 * source may be null or absent. toJson writes the three names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AudioPlayer_BasePlayDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPlayer.BasePlayDataModel>() {
  /**
   * The indexes 0 to 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioItem", "playBehavior",
      "source")

  private val baseAudioItemAdapter: JsonAdapter<AudioPlayer.BaseAudioItem> =
      moshi.adapter(AudioPlayer.BaseAudioItem::class.java, emptySet(), "audioItem")

  private val playBehaviorAdapter: JsonAdapter<AudioPlayer.PlayBehavior> =
      moshi.adapter(AudioPlayer.PlayBehavior::class.java, emptySet(), "playBehavior")

  private val nullableSourceAdapter: JsonAdapter<AudioPlayer.Source?> =
      moshi.adapter(AudioPlayer.Source::class.java, emptySet(), "source")

  override fun fromJson(reader: JsonReader): AudioPlayer.BasePlayDataModel {
    var audioItem: AudioPlayer.BaseAudioItem? = null
    var playBehavior: AudioPlayer.PlayBehavior? = null
    var source: AudioPlayer.Source? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null required value throws unexpectedNull here, while an absent key fails
        // later with missingProperty.
        0 -> audioItem = baseAudioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioItem",
            "audioItem", reader)
        1 -> playBehavior = playBehaviorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playBehavior",
            "playBehavior", reader)
        2 -> source = nullableSourceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value, including any nested content.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"audioItem":{…},"playBehavior":…} with no source builds a model whose source is
    // null.
    return AudioPlayer.BasePlayDataModel(
        audioItem = audioItem ?: throw Util.missingProperty("audioItem", "audioItem", reader),
        playBehavior = playBehavior ?: throw Util.missingProperty("playBehavior", "playBehavior",
            reader),
        source = source
    )
  }

  /**
   * Null values must go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AudioPlayer.BasePlayDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audioItem")
    baseAudioItemAdapter.toJson(writer, value.audioItem)
    writer.name("playBehavior")
    playBehaviorAdapter.toJson(writer, value.playBehavior)
    writer.name("source")
    nullableSourceAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  /**
   * The capacity of 51 equals the output length: 21 + 29 + 1.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.BasePlayDataModel").append(')') }
}
