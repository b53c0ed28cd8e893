/*
 * Converts a Notifier.SecondarySubscribeDataModel to and from a two-key JSON object, mapping the
 * property tokenType to the JSON name "token_type". Both values are required non-null strings. A
 * JSON null fails as soon as it is read, and an absent key fails after the object closes. Unknown
 * keys are skipped.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Notifier_SecondarySubscribeDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notifier.SecondarySubscribeDataModel>() {
  /**
   * Index 0 is "token" and 1 is "token_type", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "token_type")

  /**
   * This single non-null String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("Notifier.SecondarySubscribeDataModel").append(')') }

  override fun fromJson(reader: JsonReader): Notifier.SecondarySubscribeDataModel {
    var token: String? = null
    var tokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)
        // The error names both the Kotlin property and the JSON key, so tokenType and token_type
        // both appear in the message.
        1 -> tokenType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tokenType", "token_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notifier.SecondarySubscribeDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Notifier.SecondarySubscribeDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    // Writes the snake_case name so the output reads back through fromJson.
    writer.name("token_type")
    stringAdapter.toJson(writer, value.tokenType)
    writer.endObject()
  }
}
