/*
 * Reads and writes DefaultMusicServiceProviderAudioPlayer.Arranger as a JSON object with a single
 * name key. Any other key is skipped on input, and name is left null when it is missing or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DefaultMusicServiceProviderAudioPlayer_ArrangerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Arranger>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * If name appears more than once, the last value wins. An empty object yields an Arranger with a
   * null name.
   */
  override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Arranger {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultMusicServiceProviderAudioPlayer.Arranger(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Arranger?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity 69 matches the label length: 21 for the prefix, 47 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append(
      "DefaultMusicServiceProviderAudioPlayer.Arranger").append(')') }
}
