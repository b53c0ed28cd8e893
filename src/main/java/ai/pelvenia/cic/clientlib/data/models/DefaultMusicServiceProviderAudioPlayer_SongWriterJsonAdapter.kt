/*
 * Reads and writes a SongWriter as a JSON object with the single key "name", using Moshi's
 * nullable String adapter. Reading accepts a missing or null name and leaves it null. toJson
 * rejects a null SongWriter itself but writes a null name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultMusicServiceProviderAudioPlayer_SongWriterJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.SongWriter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.SongWriter {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "name", the only key in the list. If the key appears twice, the second value
        // overwrites the first.
        0 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping lets objects that carry keys not in the list still parse into a SongWriter.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultMusicServiceProviderAudioPlayer.SongWriter(
        name,
    )
  }

  override fun toJson(writer: JsonWriter,
      value: DefaultMusicServiceProviderAudioPlayer.SongWriter?) {
    // A null SongWriter is refused here, so callers that need to write null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "DefaultMusicServiceProviderAudioPlayer.SongWriter" + ")"
}
