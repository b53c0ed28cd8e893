/*
 * Converts a Pelvenia.StartExtensionDataModel to and from a JSON object holding one required
 * string field, extension. fromJson walks the object once, keeping the last extension value it
 * sees and skipping every other name, then builds the model, while toJson writes the single field.
 * Both directions reuse the one string adapter taken from the Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_StartExtensionDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<Pelvenia.StartExtensionDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("extension")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extension")

  override fun fromJson(reader: JsonReader): Pelvenia.StartExtensionDataModel {
    var extension: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for "extension"; a null value throws here rather than leaving
        // the field unset.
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
    // For {"other":1} the loop skips the unknown pair, extension stays null, and this throws a
    // missing-property error.
    return Pelvenia.StartExtensionDataModel(
        extension = extension ?: throw Util.missingProperty("extension", "extension", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.StartExtensionDataModel?) {
    // Null is refused here; wrapping the adapter with nullSafe() is the way to accept it.
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extension")
    stringAdapter.toJson(writer, value.extension)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("Pelvenia.StartExtensionDataModel").append(')')
  }
}
