/*
 * Converts ExtensionStartRequestedDataModel to and from a JSON object whose only recognised field
 * is the string "extension". fromJson loops over the object's names, stores "extension" through
 * the shared String adapter and discards unknown names with their values. It then requires the
 * field before constructing the model. toJson emits the same single-field object.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
Pelvenia_ExtensionStartRequestedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.ExtensionStartRequestedDataModel>() {
  // Position 0 in this list is the only case the when below handles besides -1 for unknown names.
  private val options: JsonReader.Options = JsonReader.Options.of("extension")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extension")

  public override fun fromJson(reader: JsonReader): Pelvenia.ExtensionStartRequestedDataModel {
    var extension: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate "extension" key replaces the earlier value. A JSON null is rejected here,
        // not later.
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
    // Reaching this point with extension still null means the key never appeared, so
    // missingProperty is thrown.
    return Pelvenia.ExtensionStartRequestedDataModel(
        extension = extension ?: throw Util.missingProperty("extension", "extension", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Pelvenia.ExtensionStartRequestedDataModel?): Unit {
    // Nothing is written for a null model, because the check precedes beginObject.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extension")
    stringAdapter.toJson(writer, value.extension)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(60) {
        append("GeneratedJsonAdapter(").append("Pelvenia.ExtensionStartRequestedDataModel").append(')') }
}
