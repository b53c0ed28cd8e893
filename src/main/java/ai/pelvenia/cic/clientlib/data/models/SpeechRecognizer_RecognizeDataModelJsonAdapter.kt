/*
 * Reads and writes SpeechRecognizer.RecognizeDataModel as a JSON object with Moshi. fromJson
 * collects up to six fields by key in any order and skips unknown keys. It builds the model only
 * after endObject and requires lang; every other field stays null when absent. toJson writes all
 * six names in a fixed order through the matching delegate adapters. The nested initiator is
 * handled by whatever adapter Moshi supplies for SpeechRecognizer.Initiator.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechRecognizer_RecognizeDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SpeechRecognizer.RecognizeDataModel>() {
  /**
   * The when in fromJson branches on these positions, from 0 for format to 5 for initiator.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("format", "lang", "profile", "speechId", "explicit", "initiator")

  /**
   * A single nullable string adapter serves format, profile and speechId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "format")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "lang")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "explicit")

  private val nullableInitiatorAdapter: JsonAdapter<SpeechRecognizer.Initiator?> =
    moshi.adapter(SpeechRecognizer.Initiator::class.java, emptySet(), "initiator")

  override fun fromJson(reader: JsonReader): SpeechRecognizer.RecognizeDataModel {
    reader.beginObject()

    var format: String? = null
    var lang: String? = null
    var profile: String? = null
    var speechId: String? = null
    var explicit: Boolean? = null
    var initiator: SpeechRecognizer.Initiator? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> format = nullableStringAdapter.fromJson(reader)
        // lang is the only required field. A JSON null throws here, and a missing key throws when
        // the model is built.
        1 -> lang =
          stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
        2 -> profile = nullableStringAdapter.fromJson(reader)
        3 -> speechId = nullableStringAdapter.fromJson(reader)
        4 -> explicit = nullableBooleanAdapter.fromJson(reader)
        // Parsing the nested content belongs to the delegate. Absent or null leaves initiator
        // null.
        5 -> initiator = nullableInitiatorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeechRecognizer.RecognizeDataModel(
      format = format,
      lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
      profile = profile,
      speechId = speechId,
      explicit = explicit,
      initiator = initiator
    )
  }

  override fun toJson(writer: JsonWriter, value: SpeechRecognizer.RecognizeDataModel?) {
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
    writer.name("speechId")
    nullableStringAdapter.toJson(writer, value.speechId)
    writer.name("explicit")
    // Whether null fields such as explicit appear in the output depends on the writer's
    // null-serialization setting.
    nullableBooleanAdapter.toJson(writer, value.explicit)
    writer.name("initiator")
    nullableInitiatorAdapter.toJson(writer, value.initiator)
    writer.endObject()
  }

  /**
   * 57 is 21 characters for "GeneratedJsonAdapter(", 35 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.RecognizeDataModel").append(')')
  }
}
