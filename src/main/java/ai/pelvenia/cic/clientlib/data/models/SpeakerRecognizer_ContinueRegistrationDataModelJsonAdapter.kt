/*
 * Converts ContinueRegistrationDataModel to and from a JSON object with the keys token, listSize,
 * speakerId and textList. fromJson matches each key against the precomputed options and decodes
 * its value with the delegate adapter for that field's type. It only builds the model after the
 * closing brace, so a missing field is reported at the end. toJson writes the same four keys in a
 * fixed order through the same delegates.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer.ContinueRegistrationDataModel
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_ContinueRegistrationDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContinueRegistrationDataModel>() {
  /**
   * The order of these names fixes the indices selectName returns (0 token, 1 listSize, 2
   * speakerId, 3 textList), so reordering them means reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "listSize",
      "speakerId", "textList")

  /**
   * Shared by token and speakerId, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "listSize")

  /**
   * Decodes the whole textList array, each element through whatever adapter Moshi resolves for
   * Text.
   */
  private val listOfTextAdapter: JsonAdapter<List<Text>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Text::class.java), emptySet(), "textList")

  /**
   * Each local stays null until its key is seen. A key that is present with a JSON null value
   * throws unexpectedNull at once, while a key that never appears throws missingProperty after
   * endObject. A repeated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): ContinueRegistrationDataModel {
    var token: String? = null
    var listSize: Int? = null
    var speakerId: String? = null
    var textList: List<Text>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // For example, "listSize":3 sets listSize to 3; nothing here checks it against the actual
        // size of textList.
        1 -> listSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listSize",
            "listSize", reader)
        2 -> speakerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speakerId",
            "speakerId", reader)
        3 -> textList = listOfTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textList",
            "textList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key, and skipValue drops the entire value,
          // including nested objects or arrays, so the next hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContinueRegistrationDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        listSize = listSize ?: throw Util.missingProperty("listSize", "listSize", reader),
        speakerId = speakerId ?: throw Util.missingProperty("speakerId", "speakerId", reader),
        textList = textList ?: throw Util.missingProperty("textList", "textList", reader)
    )
  }

  /**
   * Only non-null values are accepted; a null value fails before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: ContinueRegistrationDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("listSize")
    intAdapter.toJson(writer, value.listSize)
    writer.name("speakerId")
    stringAdapter.toJson(writer, value.speakerId)
    writer.name("textList")
    listOfTextAdapter.toJson(writer, value.textList)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(").append("SpeakerRecognizer.ContinueRegistrationDataModel")
        .append(')')
  }
}
