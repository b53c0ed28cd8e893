/*
 * Maps SpeechRecognizer.BaseRecognizeDataModel to and from a JSON object with the keys format,
 * lang and profile, using Moshi. fromJson walks the object one key at a time and collects values
 * in nullable locals. It builds the model only after endObject. lang is required, while format and
 * profile may be null or missing. toJson writes all three keys in a fixed order. Both inner String
 * adapters come from the Moshi instance passed to the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("ClassName")
class SpeechRecognizer_BaseRecognizeDataModelJsonAdapter (moshi: com.squareup.moshi.Moshi) :
  JsonAdapter<SpeechRecognizer.BaseRecognizeDataModel>() {

  /**
   * The position of each name is the index that selectName returns, so 0 is format, 1 is lang and
   * 2 is profile; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format", "lang", "profile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "format")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lang")

  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.BaseRecognizeDataModel")
        .append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader):
      SpeechRecognizer.BaseRecognizeDataModel {
    var format: String? = null
    var lang: String? = null
    var profile: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one in its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> format = nullableStringAdapter.fromJson(reader)
        // A key present with an explicit JSON null fails here with unexpectedNull; a key that
        // never appears is caught later by missingProperty.
        1 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang",
            "lang", reader)
        2 -> profile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys are tolerated, so {"lang":"en","x":1} still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When lang is still null at this point, the key was never read.
    return SpeechRecognizer.BaseRecognizeDataModel(
        format = format,
        lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
        profile = profile
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: SpeechRecognizer.BaseRecognizeDataModel?) {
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
}
