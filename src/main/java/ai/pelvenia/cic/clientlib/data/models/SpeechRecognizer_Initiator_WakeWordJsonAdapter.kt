/*
 * Converts a wake-word initiator between a JSON object and SpeechRecognizer.Initiator.WakeWord
 * using Moshi. fromJson matches each key against options by index, reads its value with that
 * field's delegate adapter, and builds the model only after the object closes. toJson writes the
 * same three fields back in a fixed order through the same delegates. name and indices must be
 * present and non-null; confidence may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechRecognizer_Initiator_WakeWordJsonAdapter(moshi: Moshi) :
  JsonAdapter<SpeechRecognizer.Initiator.WakeWord>() {
  /**
   * The positions here are the indices selectName returns, so the when branches in fromJson must
   * stay in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "confidence", "indices")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
    moshi.adapter(Float::class.javaObjectType, emptySet(), "confidence")

  private val indicesAdapter: JsonAdapter<SpeechRecognizer.Initiator.Indices> =
    moshi.adapter(SpeechRecognizer.Initiator.Indices::class.java, emptySet(), "indices")

  override fun fromJson(reader: JsonReader): SpeechRecognizer.Initiator.WakeWord {
    var name: String? = null
    var confidence: Float? = null
    var indices: SpeechRecognizer.Initiator.Indices? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null is rejected here,
        // while a missing key is caught after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "name", "name", reader
        )

        // An absent key and a JSON null both leave confidence null, so the model cannot tell them
        // apart.
        1 -> confidence = nullableFloatAdapter.fromJson(reader)
        2 -> indices = indicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "indices", "indices", reader
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeechRecognizer.Initiator.WakeWord(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      confidence = confidence,
      indices = indices ?: throw Util.missingProperty("indices", "indices", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpeechRecognizer.Initiator.WakeWord?) {
    // Null is refused rather than written; callers that need null output must wrap the adapter
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("confidence")
    nullableFloatAdapter.toJson(writer, value.confidence)
    writer.name("indices")
    indicesAdapter.toJson(writer, value.indices)
    writer.endObject()
  }

  /**
   * 57 is the exact length: 21 characters for "GeneratedJsonAdapter(", 35 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("SpeechRecognizer.Initiator.WakeWord").append(')')
  }
}
