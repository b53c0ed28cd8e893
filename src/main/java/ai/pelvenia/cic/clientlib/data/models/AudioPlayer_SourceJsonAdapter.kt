/*
 * Maps AudioPlayer.Source to and from a JSON object with a required name and an optional logoUrl.
 * The two String adapters differ only in nullability: one rejects null for name, and the other
 * lets logoUrl be null. fromJson checks name both when a null is read and again after the object
 * ends.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioPlayer_SourceJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.Source>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "logoUrl")

  override fun fromJson(reader: JsonReader): AudioPlayer.Source {
    reader.beginObject()
    var name: String? = null
    var logoUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name throws here, while an absent name throws only when the Source is
        // built below.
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
    // {"logoUrl":"x"} reaches this point with name still null and fails, whereas {"name":"a"}
    // yields Source with name a and a null logoUrl.
    return AudioPlayer.Source(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPlayer.Source?) {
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

  /**
   * The capacity 40 is 21 characters, plus 18 for AudioPlayer.Source, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("AudioPlayer.Source")
      append(')') }
}
