/*
 * Converts SpeechSynthesizer.SpeakDirectiveDataModel to and from JSON objects with Moshi. fromJson
 * reads each name once, matches it against options by position, and hands the value to one of
 * three child adapters taken from the Moshi instance. It then builds the model, where format, url
 * and token are required and the other four may be null. toJson writes all seven names in a fixed
 * order, so its output reads back through fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechSynthesizer_SpeakDirectiveDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpeechSynthesizer.SpeakDirectiveDataModel>() {
  /**
   * selectName returns a name's index in this list, so the order must match the when branches
   * below. The JSON name "x-pelvenia-pause-before" maps to the property x_pelvenia_pause_before.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format",
      "url", "token", "ttsLang", "contentType", "ttsText", "x-pelvenia-pause-before")

  /**
   * format, url and token all share this adapter, whatever name its third argument gives.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "format")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ttsLang")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "x_pelvenia_pause_before")

  override fun fromJson(reader: JsonReader): SpeechSynthesizer.SpeakDirectiveDataModel {
    reader.beginObject()
    var format: String? = null
    var url: String? = null
    var token: String? = null
    var ttsLang: String? = null
    var contentType: String? = null
    var ttsText: String? = null
    var x_pelvenia_pause_before: Int? = null
    // Each branch only assigns, so a repeated name overwrites the earlier one:
    // {"url":"a","url":"b"} yields url "b".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. A field that
        // is left out is caught only after the loop.
        0 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // For the optional fields, an explicit null and a missing name both leave the value null.
        3 -> ttsLang = nullableStringAdapter.fromJson(reader)
        4 -> contentType = nullableStringAdapter.fromJson(reader)
        5 -> ttsText = nullableStringAdapter.fromJson(reader)
        6 -> x_pelvenia_pause_before = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null throws missingProperty once the whole object has been
    // read. For example, {"format":"f","url":"u"} fails on token.
    return SpeechSynthesizer.SpeakDirectiveDataModel(
        format = format ?: throw Util.missingProperty("format", "format", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        ttsLang = ttsLang,
        contentType = contentType,
        ttsText = ttsText,
        x_pelvenia_pause_before = x_pelvenia_pause_before
    )
  }

  override fun toJson(writer: JsonWriter, value: SpeechSynthesizer.SpeakDirectiveDataModel?) {
    // A null value is rejected here rather than written. Nullable use needs the nullSafe() wrapper
    // that the message names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("ttsLang")
    nullableStringAdapter.toJson(writer, value.ttsLang)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("ttsText")
    nullableStringAdapter.toJson(writer, value.ttsText)
    // The hyphenated name must match option 6, or fromJson would skip this value as unknown on
    // read-back.
    writer.name("x-pelvenia-pause-before")
    nullableIntAdapter.toJson(writer, value.x_pelvenia_pause_before)
    writer.endObject()
  }

  /**
   * Builds "GeneratedJsonAdapter(SpeechSynthesizer.SpeakDirectiveDataModel)". The 63 only sets the
   * builder's starting capacity.
   */
  override fun toString(): String =
      buildString(63) {
        append("GeneratedJsonAdapter(")
        append("SpeechSynthesizer.SpeakDirectiveDataModel")
        append(')')
      }
}
