/*
 * Reads and writes AudioPlayer.RequestPlaybackStateDataModel as a JSON object with one optional
 * deviceId. fromJson accepts an empty object, unknown keys or a null deviceId and still builds a
 * model, while toJson names deviceId even when it is null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AudioPlayer_RequestPlaybackStateDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioPlayer.RequestPlaybackStateDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  /**
   * Because this adapter is nullable, an absent deviceId and a JSON null both give null, so
   * reading never throws for a missing field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "deviceId")

  override fun fromJson(reader: JsonReader): AudioPlayer.RequestPlaybackStateDataModel {
    reader.beginObject()
    var deviceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as a stray deviceName, is dropped together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioPlayer.RequestPlaybackStateDataModel(
        deviceId = deviceId
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPlayer.RequestPlaybackStateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }

  /**
   * The capacity 63 is the label length: 21 characters, plus 41 for the type name, plus 1.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.RequestPlaybackStateDataModel")
      append(')') }
}
