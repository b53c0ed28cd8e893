/*
 * Converts a Pelvenia.HandleUnsupportedFeatureDataModel to and from a JSON object with one
 * optional string, description. fromJson needs no presence check, because a missing description
 * and a JSON null description both yield null. Unknown names are skipped with their values.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Pelvenia_HandleUnsupportedFeatureDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.HandleUnsupportedFeatureDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "description")

  /**
   * This adapter is nullable, so decoding a JSON null gives null instead of throwing, and toJson
   * hands a null description to it as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): Pelvenia.HandleUnsupportedFeatureDataModel {
    reader.beginObject()
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.HandleUnsupportedFeatureDataModel(
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.HandleUnsupportedFeatureDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  /**
   * The number is only the builder's starting capacity; the builder grows if the text is longer.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("Pelvenia.HandleUnsupportedFeatureDataModel").append(')') }
}
