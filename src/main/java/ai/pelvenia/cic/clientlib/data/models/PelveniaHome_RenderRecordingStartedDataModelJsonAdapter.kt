/*
 * Maps a RenderRecordingStartedDataModel to and from a JSON object with a single required string
 * field, token. fromJson scans the keys, keeps the token value and skips any other key, then
 * builds the model. toJson writes just that key. Both directions go through a String adapter
 * resolved from the given Moshi when the adapter is constructed.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.RenderRecordingStartedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RenderRecordingStartedDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenderRecordingStartedDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  /**
   * The adapter is looked up once here and reused for both reading and writing the token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderRecordingStartedDataModel")
      append(')')
    }

  override fun fromJson(reader: JsonReader): RenderRecordingStartedDataModel {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null token throws at once. An empty string is accepted, because only null is
        // checked.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing token key ends in missingProperty, so an object such as {} cannot be read.
    return RenderRecordingStartedDataModel(
        token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RenderRecordingStartedDataModel?) {
    // Null models throw; use nullSafe to allow them.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
