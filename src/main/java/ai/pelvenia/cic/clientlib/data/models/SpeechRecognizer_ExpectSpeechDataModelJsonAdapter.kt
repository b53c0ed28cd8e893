/*
 * Maps SpeechRecognizer.ExpectSpeechDataModel to and from a JSON object with four keys. explicit,
 * expectSpeechId and timeoutInMilliseconds are required and non-null. expectContentType may be
 * null or missing. fromJson reads into nullable locals, skips unknown keys, and checks the
 * required ones only after the whole object has been consumed. toJson writes the keys back in the
 * same order as options.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("ClassName")
class SpeechRecognizer_ExpectSpeechDataModelJsonAdapter (moshi: com.squareup.moshi.Moshi) :
  JsonAdapter<SpeechRecognizer.ExpectSpeechDataModel>() {

  /**
   * selectName returns 0 for explicit, 1 for expectSpeechId, 2 for timeoutInMilliseconds and 3 for
   * expectContentType, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("explicit", "expectSpeechId",
      "timeoutInMilliseconds", "expectContentType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "explicit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expectSpeechId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeoutInMilliseconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expectContentType")

  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.ExpectSpeechDataModel")
        .append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader):
      SpeechRecognizer.ExpectSpeechDataModel {
    // Every local starts null; a required one still null after the loop means its key was absent.
    var explicit: Boolean? = null
    var expectSpeechId: String? = null
    var timeoutInMilliseconds: Int? = null
    var expectContentType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The required keys reject an explicit JSON null right away, naming the key in
        // unexpectedNull.
        0 -> explicit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explicit",
            "explicit", reader)
        1 -> expectSpeechId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectSpeechId", "expectSpeechId", reader)
        2 -> timeoutInMilliseconds = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeoutInMilliseconds", "timeoutInMilliseconds", reader)
        // A null or missing expectContentType is accepted and passed on as null.
        3 -> expectContentType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"explicit":true,"expectSpeechId":"a"}, construction throws missingProperty for
    // timeoutInMilliseconds.
    return SpeechRecognizer.ExpectSpeechDataModel(
        explicit = explicit ?: throw Util.missingProperty("explicit", "explicit", reader),
        expectSpeechId = expectSpeechId ?: throw Util.missingProperty("expectSpeechId",
            "expectSpeechId", reader),
        timeoutInMilliseconds = timeoutInMilliseconds ?: throw
            Util.missingProperty("timeoutInMilliseconds", "timeoutInMilliseconds",
            reader),
        expectContentType = expectContentType
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: SpeechRecognizer.ExpectSpeechDataModel?) {
    // Writing a null model needs a nullSafe wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("explicit")
    booleanAdapter.toJson(writer, value.explicit)
    writer.name("expectSpeechId")
    stringAdapter.toJson(writer, value.expectSpeechId)
    writer.name("timeoutInMilliseconds")
    intAdapter.toJson(writer, value.timeoutInMilliseconds)
    // expectContentType is always named here, and its value goes through the nullable adapter even
    // when it is null.
    writer.name("expectContentType")
    nullableStringAdapter.toJson(writer, value.expectContentType)
    writer.endObject()
  }
}
