/*
 * Converts a ReportPlaybackStateDataModel to and from a JSON object with Moshi. The constructor
 * asks the Moshi instance for one adapter per field type. fromJson matches each key against the
 * options table and stores its value in a local, then builds the model only after the object is
 * closed. toJson writes all six keys in a fixed order. When reading, playerActivity and repeatMode
 * must be present and non-null, while the other four fields may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_ReportPlaybackStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson: "token" gives 3, and a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playerActivity",
      "offsetInMilliseconds", "totalInMilliseconds", "token", "repeatMode", "stream")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playerActivity")

  /**
   * Long::class.javaObjectType requests the boxed java.lang.Long, so a JSON null reads as null
   * instead of failing as a primitive long would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "offsetInMilliseconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableAudioStreamAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream?> =
      moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java, emptySet(),
      "stream")

  override fun fromJson(reader: JsonReader):
      DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel {
    var playerActivity: String? = null
    var offsetInMilliseconds: Long? = null
    var totalInMilliseconds: Long? = null
    var token: String? = null
    var repeatMode: String? = null
    var stream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A playerActivity that is present but null fails here with unexpectedNull. This is a
        // separate error from the missingProperty thrown after the loop when the key never
        // appears.
        0 -> playerActivity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
        1 -> offsetInMilliseconds = nullableLongAdapter.fromJson(reader)
        2 -> totalInMilliseconds = nullableLongAdapter.fromJson(reader)
        3 -> token = nullableStringAdapter.fromJson(reader)
        // repeatMode shares stringAdapter with playerActivity because both are non-null Strings.
        4 -> repeatMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
        5 -> stream = nullableAudioStreamAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The model is built only after the whole object is read, so keys may arrive in any order, and
    // a repeated key keeps its last value.
    return DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel(
        playerActivity ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
        offsetInMilliseconds,
        totalInMilliseconds,
        token,
        repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode", reader),
        stream)
  }

  override fun toJson(writer: JsonWriter,
      value: DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even when their values are null, in the same order as the options
    // table.
    writer.beginObject()
    writer.name("playerActivity")
    stringAdapter.toJson(writer, value.playerActivity)
    writer.name("offsetInMilliseconds")
    nullableLongAdapter.toJson(writer, value.offsetInMilliseconds)
    writer.name("totalInMilliseconds")
    nullableLongAdapter.toJson(writer, value.totalInMilliseconds)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("repeatMode")
    stringAdapter.toJson(writer, value.repeatMode)
    writer.name("stream")
    nullableAudioStreamAdapter.toJson(writer, value.stream)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "DefaultMusicServiceProviderAudioPlayer.ReportPlaybackStateDataModel" +
      ")"
}
