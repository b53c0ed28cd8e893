/*
 * Turns the Undislike command model into a one-field JSON object and back, the field being the
 * required string "token". Decoding keeps the value in a local until endObject succeeds and only
 * then calls the constructor, so a malformed object never yields a partial model. Encoding writes
 * just that field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] related with UndislikeCommandIssuedDataModel class
 */
public class TemplateRuntime_UndislikeCommandIssuedDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateRuntime.UndislikeCommandIssuedDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  /**
   * Resolved once from the Moshi instance for plain String with no qualifier annotations, and
   * reused by both fromJson and toJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  override fun toString(): String {
    return "GeneratedJsonAdapter(TemplateRuntime.UndislikeCommandIssuedDataModel)"
  }

  override fun fromJson(reader: JsonReader): TemplateRuntime.UndislikeCommandIssuedDataModel {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "token", "token", reader)        }
        -1 -> { 
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader aligned on the next name, so an
          // unknown field is passed over whole, even a nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateRuntime.UndislikeCommandIssuedDataModel(
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateRuntime.UndislikeCommandIssuedDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
