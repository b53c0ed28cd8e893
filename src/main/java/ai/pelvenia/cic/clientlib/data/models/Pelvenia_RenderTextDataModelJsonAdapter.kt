/*
 * Converts a text model to and from a JSON object with one required string key, "text". fromJson
 * skips every other key and throws if "text" is absent or null. toJson writes the string back
 * under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated from a @JsonClass annotation on [RenderTextDataModel].
 */
class Pelvenia_RenderTextDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.RenderTextDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): Pelvenia.RenderTextDataModel {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"text": "hi", "extra": {}} yields text "hi", while {"text": null} throws
          // unexpectedNull here and {} throws missingProperty after the loop.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.RenderTextDataModel(
        text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.RenderTextDataModel?) {
    // Null models are refused, and nullSafe() is the way to write them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pelvenia.RenderTextDataModel)"
}
