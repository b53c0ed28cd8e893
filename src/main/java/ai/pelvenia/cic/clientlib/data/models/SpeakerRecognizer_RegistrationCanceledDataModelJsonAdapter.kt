/*
 * Converts RegistrationCanceledDataModel to and from a JSON object whose single required key is
 * token. fromJson reads the token string, skips every other key and throws if token is null or
 * absent. toJson writes just that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer.RegistrationCanceledDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_RegistrationCanceledDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationCanceledDataModel>() {
  /**
   * With one name, selectName returns 0 for "token" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * For example, {"token":"a","x":1} yields token "a" with x skipped; {"token":null} throws
   * unexpectedNull during the loop; {} throws missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): RegistrationCanceledDataModel {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return RegistrationCanceledDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * A null value throws before beginObject, so nothing partial is written.
   */
  override fun toJson(writer: JsonWriter, value: RegistrationCanceledDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(").append("SpeakerRecognizer.RegistrationCanceledDataModel")
        .append(')')
  }
}
