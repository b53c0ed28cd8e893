/*
 * Maps a Source to and from a JSON object holding "name" and "logoUrl" through Moshi. Two String
 * adapters are kept apart, so name is read as required and non-null while logoUrl may be absent or
 * null. fromJson collects both values into locals and builds the Source after endObject. toJson
 * writes both keys in the same order as the options table.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_SourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Source>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Source {
    var name: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "name": null throws unexpectedNull here. Leaving the key out instead throws
        // missingProperty when the Source is built.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> logoUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultMusicServiceProviderAudioPlayer.Source(
        name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Source?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "DefaultMusicServiceProviderAudioPlayer.Source" + ")"
}
