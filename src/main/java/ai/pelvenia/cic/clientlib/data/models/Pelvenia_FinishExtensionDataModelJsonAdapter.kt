/*
 * Reads and writes FinishExtensionDataModel as a JSON object with one string field, "extension",
 * through a String adapter from the given Moshi. fromJson accepts extra keys by skipping them,
 * keeps the last "extension" seen, and fails if that key is missing or null. toJson writes just
 * that field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Pelvenia_FinishExtensionDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.FinishExtensionDataModel>() {
  /**
   * The when below depends on "extension" being at index 0 here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extension")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extension")

  public override fun fromJson(reader: JsonReader): Pelvenia.FinishExtensionDataModel {
    var extension: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, a later value overwrites an earlier one. A null value ends parsing
        // with an error.
        0 -> extension = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extension",
            "extension", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Validation happens after endObject, so a missing key such as in {"other":1} is reported only
    // once the object is fully read.
    return Pelvenia.FinishExtensionDataModel(
        extension = extension ?: throw Util.missingProperty("extension", "extension", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Pelvenia.FinishExtensionDataModel?): Unit {
    // The null check runs before beginObject, so no partial object is written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extension")
    stringAdapter.toJson(writer, value.extension)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(52) {
        append("GeneratedJsonAdapter(").append("Pelvenia.FinishExtensionDataModel").append(')') }
}
