/*
 * Maps ExtensionFinishRequestedDataModel to and from a JSON object with a single string field,
 * "extension", using a String adapter from the given Moshi. fromJson scans every name in the
 * object, keeps "extension" and skips everything else. It builds the model only after the object
 * is closed. toJson writes the one field back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
Pelvenia_ExtensionFinishRequestedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.ExtensionFinishRequestedDataModel>() {
  // selectName gives 0 for "extension" and -1 for any other name, and the when below matches on
  // those two results.
  private val options: JsonReader.Options = JsonReader.Options.of("extension")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extension")

  public override fun fromJson(reader: JsonReader): Pelvenia.ExtensionFinishRequestedDataModel {
    var extension: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When "extension" is repeated, the last occurrence wins. A null value throws immediately.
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
    // For input {} the loop never assigns extension, so missingProperty is thrown here.
    return Pelvenia.ExtensionFinishRequestedDataModel(
        extension = extension ?: throw Util.missingProperty("extension", "extension", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Pelvenia.ExtensionFinishRequestedDataModel?): Unit {
    // Rejected before any output starts, so the writer is left untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extension")
    stringAdapter.toJson(writer, value.extension)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(61) {
        append("GeneratedJsonAdapter(").append("Pelvenia.ExtensionFinishRequestedDataModel").append(')')
      }
}
