/*
 * Maps SpeechRecognizer.RecognizeOnlyDataModel to and from a JSON object holding format, lang and
 * profile. fromJson reads the keys in any order, ignores unknown ones and requires a non-null lang
 * before constructing the model. toJson writes the three names in a fixed order. It is the
 * three-field subset of the RecognizeDataModel mapping, without speechId, explicit or initiator.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechRecognizer_RecognizeOnlyDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeechRecognizer.RecognizeOnlyDataModel>() {
  /**
   * Index 0 is format, 1 is lang and 2 is profile, matching the when branches below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("format", "lang", "profile")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "format")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "lang")

  override fun fromJson(reader: JsonReader): SpeechRecognizer.RecognizeOnlyDataModel {
    reader.beginObject()

    var format: String? = null
    var lang: String? = null
    var profile: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> format = nullableStringAdapter.fromJson(reader)
        // For example, {"lang": null} fails here, while {} passes the loop and fails at
        // construction.
        1 -> lang =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
        2 -> profile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including nested objects or arrays, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeechRecognizer.RecognizeOnlyDataModel(
      format = format,
      lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
      profile = profile
    )
  }

  override fun toJson(writer: JsonWriter, value: SpeechRecognizer.RecognizeOnlyDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("lang")
    stringAdapter.toJson(writer, value.lang)
    writer.name("profile")
    nullableStringAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * 61 is 21 characters for the prefix, 39 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.RecognizeOnlyDataModel")
      .append(')')
  }
}
