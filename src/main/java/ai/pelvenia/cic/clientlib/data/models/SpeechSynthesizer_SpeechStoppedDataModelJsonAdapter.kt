/*
 * Reads and writes SpeechSynthesizer.SpeechStoppedDataModel as a JSON object that holds one
 * required string, token. fromJson loops over the object's keys and stores token when the name
 * matches option 0. It discards any other key together with its value. Only after the closing
 * brace does it check that a token was seen. toJson writes just that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [SpeechSynthesizer.SpeechStoppedDataModel]
 */
class SpeechSynthesizer_SpeechStoppedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeechSynthesizer.SpeechStoppedDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): SpeechSynthesizer.SpeechStoppedDataModel {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null token throws unexpectedNull here, while an absent token reaches the
        // missingProperty check below; for example, {"other":1} fails there.
        0 -> token = stringAdapter.fromJson(reader)
          	?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would be left positioned
          // at a value when the loop expects a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeechSynthesizer.SpeechStoppedDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader)
      )
  }

    override fun toJson(writer: JsonWriter, value: SpeechSynthesizer.SpeechStoppedDataModel?) {
    // Same rule as elsewhere: null values are handled only by a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)

    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SpeechSynthesizer.SpeechStoppedDataModel").append(')')
  }
}
