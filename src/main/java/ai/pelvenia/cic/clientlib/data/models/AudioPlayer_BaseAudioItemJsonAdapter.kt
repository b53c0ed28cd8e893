/*
 * Converts AudioPlayer.BaseAudioItem to and from a JSON object using Moshi, following the same
 * read-then-validate pattern as the stream adapter. The nested "stream" value is handed to
 * whatever adapter Moshi supplies for BaseAudioStream, so any errors it raises propagate out of
 * this adapter. Five fields are required and three are optional. toJson writes all eight fields in
 * the order of the options table.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.BaseAudioItem
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.BaseAudioStream
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_BaseAudioItemJsonAdapter(moshi: Moshi) : JsonAdapter<BaseAudioItem>() {
  /**
   * The branch indices in fromJson follow this order, so any reordering or insertion must be
   * mirrored in the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stream", "audioItemId", "type",
      "artImageUrl", "headerText", "titleText", "titleSubText1", "titleSubText2")

  private val baseAudioStreamAdapter: JsonAdapter<BaseAudioStream> =
      moshi.adapter(BaseAudioStream::class.java, emptySet(), "stream")

  /**
   * This single adapter handles all four required strings: audioItemId, type, titleText and
   * titleSubText1.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "audioItemId")

  /**
   * This adapter covers the optional artImageUrl, headerText and titleSubText2.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "artImageUrl")

  override fun fromJson(reader: JsonReader): BaseAudioItem {
    var _reader = reader
    var stream: BaseAudioStream? = null
    var audioItemId: String? = null
    var type: String? = null
    var artImageUrl: String? = null
    var headerText: String? = null
    var titleText: String? = null
    var titleSubText1: String? = null
    var titleSubText2: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit null stream is rejected immediately. A missing stream key is reported only
        // after the whole object has been read.
        0 -> stream = baseAudioStreamAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("stream", "stream", _reader)
        1 -> audioItemId = stringAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("audioItemId", "audioItemId", _reader)
        2 -> type = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type", "type",
            _reader)
        3 -> artImageUrl = nullableStringAdapter.fromJson(_reader)
        4 -> headerText = nullableStringAdapter.fromJson(_reader)
        // titleText and titleSubText1 are required, while the similar headerText and titleSubText2
        // are optional.
        5 -> titleText = stringAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("titleText", "titleText", _reader)
        6 -> titleSubText1 = stringAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("titleSubText1", "titleSubText1", _reader)
        7 -> titleSubText2 = nullableStringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The unknown value must be consumed along with its name, so that the loop resumes at
          // the next key.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Required fields are checked in argument order: stream, audioItemId, type, titleText, then
    // titleSubText1. So {"stream":{…},"type":"x"} reports audioItemId as missing, not type.
    return BaseAudioItem(
        stream = stream ?: throw Util.missingProperty("stream", "stream", _reader),
        audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId",
            _reader),
        type = type ?: throw Util.missingProperty("type", "type", _reader),
        artImageUrl = artImageUrl,
        headerText = headerText,
        titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", _reader),
        titleSubText1 = titleSubText1 ?: throw Util.missingProperty("titleSubText1",
            "titleSubText1", _reader),
        titleSubText2 = titleSubText2
    )
  }

  /**
   * A null item throws instead of writing JSON null. Null optional strings are written through the
   * nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: BaseAudioItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stream")
    baseAudioStreamAdapter.toJson(writer, value.stream)
    writer.name("audioItemId")
    stringAdapter.toJson(writer, value.audioItemId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("artImageUrl")
    nullableStringAdapter.toJson(writer, value.artImageUrl)
    writer.name("headerText")
    nullableStringAdapter.toJson(writer, value.headerText)
    writer.name("titleText")
    stringAdapter.toJson(writer, value.titleText)
    writer.name("titleSubText1")
    stringAdapter.toJson(writer, value.titleSubText1)
    writer.name("titleSubText2")
    nullableStringAdapter.toJson(writer, value.titleSubText2)
    writer.endObject()
  }

  /**
   * The capacity of 47 equals the result's length: 21 characters for "GeneratedJsonAdapter(", plus
   * 25 for "AudioPlayer.BaseAudioItem", plus 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.BaseAudioItem").append(')') }
}
