/*
 * Reads and writes AudioPlayer.BaseSynchronizePlaybackStateDataModel as a JSON object with Moshi,
 * using one adapter per field type taken from the Moshi instance when the adapter is built. Only
 * deviceId is required. event and playbackState may be absent or null, and both cases end up as
 * null in the model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_BaseSynchronizePlaybackStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.BaseSynchronizePlaybackStateDataModel>() {
  /**
   * The indices 0, 1 and 2 returned by selectName follow this order, so reordering the names would
   * route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "event", "playbackState")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "event")
  private val nullableBasePlaybackStateAdapter: JsonAdapter<AudioPlayer.BasePlaybackState?> = moshi.adapter(AudioPlayer.BasePlaybackState::class.java, emptySet(), "playbackState")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AudioPlayer.BaseSynchronizePlaybackStateDataModel" + ")"

  override fun fromJson(reader: JsonReader): AudioPlayer.BaseSynchronizePlaybackStateDataModel {
    var deviceId: String? = null
    var event: String? = null
    var playbackState: AudioPlayer.BasePlaybackState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
          // There is no null check here, so {"deviceId":"d","event":null} yields event = null,
          // just as omitting the key would.
          1 -> event = nullableStringAdapter.fromJson(reader)
          2 -> playbackState = nullableBasePlaybackStateAdapter.fromJson(reader)
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    return AudioPlayer.BaseSynchronizePlaybackStateDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        event = event, 
        playbackState = playbackState)
  }

  /**
   * Every key is written on each call, including event and playbackState when they are null. A
   * null model itself is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AudioPlayer.BaseSynchronizePlaybackStateDataModel?) {
    if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("event")
    nullableStringAdapter.toJson(writer, value.event)
    writer.name("playbackState")
    nullableBasePlaybackStateAdapter.toJson(writer, value.playbackState)
    writer.endObject()
  }
}
