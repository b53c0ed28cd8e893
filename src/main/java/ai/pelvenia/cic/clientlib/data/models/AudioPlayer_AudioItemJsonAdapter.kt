/*
 * Maps AudioPlayer.AudioItem to and from a JSON object with eight keys. The nested "stream" object
 * is handed to a separate AudioStream adapter, and every other key goes through one of two string
 * adapters. fromJson collects each key into a local nullable variable, and after the object closes
 * it builds the item, rejecting any missing required key. toJson writes all eight keys in the same
 * order as options.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_AudioItemJsonAdapter(moshi: Moshi
) : JsonAdapter<AudioPlayer.AudioItem>() {
  /**
   * Order matters here: selectName returns the position in this list, and the when branches in
   * fromJson match on that number, so inserting a name shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stream", "audioItemId", "type",
      "artImageUrl", "headerText", "titleText", "titleSubText1", "titleSubText2")

  private val audioStreamAdapter: JsonAdapter<AudioPlayer.AudioStream> =
      moshi.adapter<AudioPlayer.AudioStream>(AudioPlayer.AudioStream::class.java, emptySet(),
      "stream")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "audioItemId")

  /**
   * This has the same String type as stringAdapter. Its optional handling lies only in its callers
   * skipping the null check, so artImageUrl, headerText and titleSubText2 accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "artImageUrl")

  override fun fromJson(reader: JsonReader): AudioPlayer.AudioItem {
    var stream: AudioPlayer.AudioStream? = null
    var audioItemId: String? = null
    var type: String? = null
    var artImageUrl: String? = null
    var headerText: String? = null
    var titleText: String? = null
    var titleSubText1: String? = null
    var titleSubText2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The required keys (stream, audioItemId, type, titleText, titleSubText1) throw
      // unexpectedNull at once on a JSON null. The optional keys store whatever their adapter
      // returns.
      when (reader.selectName(options)) {
        0 -> stream = audioStreamAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("stream", "stream", reader)
        1 -> audioItemId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
        2 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        3 -> artImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> headerText = nullableStringAdapter.fromJson(reader)
        5 -> titleText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleText", "titleText", reader)
        6 -> titleSubText1 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleSubText1", "titleSubText1", reader)
        7 -> titleSubText2 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was never sent. For example,
    // {"stream":{...},"type":"a"} fails at audioItemId with missingProperty, while absent optional
    // keys just stay null.
    return AudioPlayer.AudioItem(
        stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
        audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        artImageUrl = artImageUrl,
        headerText = headerText,
        titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
        titleSubText1 = titleSubText1 ?: throw Util.missingProperty("titleSubText1",
            "titleSubText1", reader),
        titleSubText2 = titleSubText2
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioPlayer.AudioItem?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stream")
    audioStreamAdapter.toJson(writer, value_.stream)
    writer.name("audioItemId")
    stringAdapter.toJson(writer, value_.audioItemId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("artImageUrl")
    // Optional fields are written with their names even when null, and the null value is passed on
    // to the adapter.
    nullableStringAdapter.toJson(writer, value_.artImageUrl)
    writer.name("headerText")
    nullableStringAdapter.toJson(writer, value_.headerText)
    writer.name("titleText")
    stringAdapter.toJson(writer, value_.titleText)
    writer.name("titleSubText1")
    stringAdapter.toJson(writer, value_.titleSubText1)
    writer.name("titleSubText2")
    nullableStringAdapter.toJson(writer, value_.titleSubText2)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioPlayer.AudioItem)"
}
