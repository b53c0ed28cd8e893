/*
 * Reads and writes VOIP.CallStateDataModel as a JSON object with one required string key, state.
 * fromJson accepts keys in any order, skips unknown ones and constructs the model only after
 * endObject. toJson rejects a null model unless the adapter is wrapped with nullSafe().
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VOIP_CallStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.CallStateDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * 45 = a 21-character prefix + a 23-character type name + the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VOIP.CallStateDataModel").append(')') }

  override fun fromJson(reader: JsonReader): VOIP.CallStateDataModel {
    reader.beginObject()
    var state: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value must both be skipped, so the reader ends up at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VOIP.CallStateDataModel(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: VOIP.CallStateDataModel?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, `value`.state)
    writer.endObject()
  }
}
