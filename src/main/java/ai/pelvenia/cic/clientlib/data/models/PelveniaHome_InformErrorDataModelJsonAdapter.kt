/*
 * Maps PelveniaHome.InformErrorDataModel to and from a JSON object with two required string keys,
 * code and message. fromJson accepts the keys in any order, skips unknown ones, and rejects a null
 * or missing value for either key. toJson writes code first, then message.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_InformErrorDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.InformErrorDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "code")

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("PelveniaHome.InformErrorDataModel").append(')') }

  override fun fromJson(reader: JsonReader): PelveniaHome.InformErrorDataModel {
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)

        // One non-null string adapter serves both fields, so message gets the same null rejection
        // as code.
        1 -> message = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in argument order, so if both keys are absent the error names
    // code.
    return PelveniaHome.InformErrorDataModel(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.InformErrorDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
