/*
 * Maps SpeechRecognizer.ConfirmWakeUpDataModel to and from a JSON object with the single required
 * Boolean key success. fromJson rejects a null or missing success and skips any other key. toJson
 * writes only success.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("ClassName")
class SpeechRecognizer_ConfirmWakeUpDataModelJsonAdapter (moshi: com.squareup.moshi.Moshi) :
  JsonAdapter<SpeechRecognizer.ConfirmWakeUpDataModel>() {

  /**
   * Index 0 is success; every other name gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  override fun toString(): String = buildString(61) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.ConfirmWakeUpDataModel")
        .append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader):
      SpeechRecognizer.ConfirmWakeUpDataModel {
    // The local is nullable so an absent key can be told apart from false.
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"success":null} fails here, while {} fails at construction below.
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeechRecognizer.ConfirmWakeUpDataModel(
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value: SpeechRecognizer.ConfirmWakeUpDataModel?) {
    // Writing a null model needs a nullSafe wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }
}
