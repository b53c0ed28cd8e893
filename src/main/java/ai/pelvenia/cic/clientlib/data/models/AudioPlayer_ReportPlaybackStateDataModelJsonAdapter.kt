/*
 * Converts AudioPlayer.ReportPlaybackStateDataModel to and from a JSON object with Moshi. The
 * constructor gets one adapter for each distinct field type from the given Moshi instance, and
 * both fromJson and toJson send every field through those shared adapters. Reading collects values
 * into local nullables in any key order and checks the required ones only after the object closes.
 * Writing emits the six keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioPlayer_ReportPlaybackStateDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioPlayer.ReportPlaybackStateDataModel>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0 to 5 branches
   * in fromJson; a key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "playerActivity",
      "offsetInMilliseconds",
      "totalInMilliseconds",
      "token",
      "repeatMode",
      "stream"
  )

  /**
   * This one String adapter serves playerActivity, token and repeatMode, just as the Long adapter
   * below serves both millisecond fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "playerActivity")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "offsetInMilliseconds")

  /**
   * Only stream may be absent or JSON null, and both cases leave it null.
   */
  private val nullableAudioStreamAdapter: JsonAdapter<AudioPlayer.AudioStream?> =
      moshi.adapter<AudioPlayer.AudioStream?>(AudioPlayer.AudioStream::class.java, emptySet(),
      "stream")

  override fun fromJson(reader: JsonReader): AudioPlayer.ReportPlaybackStateDataModel {
    reader.beginObject()
    var playerActivity: String? = null
    var offsetInMilliseconds: Long? = null
    var totalInMilliseconds: Long? = null
    var token: String? = null
    var repeatMode: String? = null
    var stream: AudioPlayer.AudioStream? = null
    // Keys may come in any order, and a repeated key overwrites the earlier value, so
    // {"token":"a","token":"b"} yields token b.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while an absent field is
        // caught only when the model is built below.
        0 -> playerActivity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playerActivity", "playerActivity", reader)
        1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "offsetInMilliseconds", "offsetInMilliseconds", reader)
        2 -> totalInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "totalInMilliseconds", "totalInMilliseconds", reader)
        3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        4 -> repeatMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatMode",
            "repeatMode", reader)
        5 -> stream = nullableAudioStreamAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared. The first missing one
    // in argument order throws, so an object lacking both token and repeatMode reports token.
    return AudioPlayer.ReportPlaybackStateDataModel(
        playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity",
            "playerActivity", reader),
        offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty(
            "offsetInMilliseconds", "offsetInMilliseconds", reader),
        totalInMilliseconds = totalInMilliseconds ?: throw Util.missingProperty(
            "totalInMilliseconds", "totalInMilliseconds", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        repeatMode = repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode", reader),
        stream = stream
    )
  }

  /**
   * Null is rejected before beginObject, so nothing is half-written to the writer.
   */
  override fun toJson(writer: JsonWriter, value: AudioPlayer.ReportPlaybackStateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playerActivity")
    stringAdapter.toJson(writer, value.playerActivity)
    writer.name("offsetInMilliseconds")
    longAdapter.toJson(writer, value.offsetInMilliseconds)
    writer.name("totalInMilliseconds")
    longAdapter.toJson(writer, value.totalInMilliseconds)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("repeatMode")
    stringAdapter.toJson(writer, value.repeatMode)
    // stream is passed on even when null; whether the key then appears depends on the writer's
    // null handling.
    writer.name("stream")
    nullableAudioStreamAdapter.toJson(writer, value.stream)
    writer.endObject()
  }

  /**
   * The capacity 62 equals the label's length: 21 for GeneratedJsonAdapter(, 40 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.ReportPlaybackStateDataModel")
      append(')') }
}
