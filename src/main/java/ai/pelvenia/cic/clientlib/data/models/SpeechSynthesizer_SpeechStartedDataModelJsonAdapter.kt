/*
 * Maps SpeechSynthesizer.SpeechStartedDataModel to and from a JSON object whose only required
 * field is the string "token". Other names are skipped on read. A null or absent token makes
 * fromJson throw. toJson writes just that one name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechSynthesizer_SpeechStartedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpeechSynthesizer.SpeechStartedDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): SpeechSynthesizer.SpeechStartedDataModel {
    reader.beginObject()
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null token throws unexpectedNull here. Repeated token names keep the last value.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // {"token":"t","x":[1]} yields token "t", since unknown values were skipped. An object with no
    // token fails in the build below with missingProperty.
    reader.endObject()
    return SpeechSynthesizer.SpeechStartedDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpeechSynthesizer.SpeechStartedDataModel?) {
    // Writing null is refused; wrap the adapter with nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model; 62 only sizes the builder.
   */
  override fun toString(): String =
      buildString(62) {
        append("GeneratedJsonAdapter(")
        append("SpeechSynthesizer.SpeechStartedDataModel")
        append(')')
      }
}
