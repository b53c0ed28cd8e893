/*
 * Converts SynchronizePlaybackStateDataModel to and from a JSON object with the keys deviceId,
 * event and playbackState. fromJson reads the keys in any order into local holders and builds the
 * model only after the closing brace. toJson writes all three keys in a fixed order. deviceId must
 * be present and non-null, while event and playbackState may be absent or null. The nested
 * playback state is read and written by whichever adapter the Moshi instance supplies for
 * PlaybackState.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_SynchronizePlaybackStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel>() {
  /**
   * The order of these names fixes the indices that selectName returns: 0 is deviceId, 1 is event
   * and 2 is playbackState. Reordering the names means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "event", "playbackState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deviceId")

  /**
   * This adapter reads the same String type as stringAdapter but allows null, so a JSON null for
   * event is kept as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "event")

  private val nullablePlaybackStateAdapter:
      JsonAdapter<DefaultMusicServiceProviderAudioPlayer.PlaybackState?> =
      moshi.adapter<DefaultMusicServiceProviderAudioPlayer.PlaybackState?>(DefaultMusicServiceProviderAudioPlayer.PlaybackState::class.java,
      emptySet(), "playbackState")

  override fun fromJson(reader: JsonReader):
      DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel {
    var deviceId: String? = null
    var event: String? = null
    var playbackState: DefaultMusicServiceProviderAudioPlayer.PlaybackState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and that name falls to the skip branch.
      when (reader.selectName(options)) {
        // A deviceId key whose value is JSON null throws here at once, before the rest of the
        // object is read.
        0 ->
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        1 -> event = nullableStringAdapter.fromJson(reader)
        2 -> playbackState = nullablePlaybackStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name, so the reader moves on to the next key. A
          // nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check happens only here. {"deviceId":"d1"} yields a model with event and
    // playbackState set to null, while {"event":"x"} throws because deviceId is absent.
    return DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        event = event,
        playbackState = playbackState)
  }

  override fun toJson(writer: JsonWriter,
      value: DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel?) {
    // A null model is rejected. Callers that need null support must use the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("event")
    nullableStringAdapter.toJson(writer, value.event)
    writer.name("playbackState")
    nullablePlaybackStateAdapter.toJson(writer, value.playbackState)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(DefaultMusicServiceProviderAudioPlayer.SynchronizePlaybackStateDataModel)"
}
