/*
 * Reads and writes MyCommand.RequestValidatingMyCommandTextDataModel as a JSON object holding one
 * string, myCommandText, through Moshi's String adapter. fromJson keeps the last myCommandText it
 * sees, skips every other key along with its value, and requires the key to be present and
 * non-null; toJson writes that single key and refuses a null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestValidatingMyCommandTextDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RequestValidatingMyCommandTextDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("myCommandText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "myCommandText")

  override fun fromJson(reader: JsonReader): MyCommand.RequestValidatingMyCommandTextDataModel {
    var myCommandText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is myCommandText; any other name yields -1 and is left unread, so it must be
      // skipped before its value. An empty string is accepted as is.
      when (reader.selectName(options)) {
        0 -> myCommandText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "myCommandText", "myCommandText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyCommand.RequestValidatingMyCommandTextDataModel(
        myCommandText = myCommandText ?: throw Util.missingProperty("myCommandText",
            "myCommandText", reader))
  }

  override fun toJson(writer: JsonWriter,
      value: MyCommand.RequestValidatingMyCommandTextDataModel?) {
    // Nullable input is rejected here; callers that need null handling wrap this adapter with
    // nullSafe(), which deals with null itself.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myCommandText")
    stringAdapter.toJson(writer, value.myCommandText)
    writer.endObject()
  }

  /**
   * 71 is the exact text length: 21 for the prefix, 49 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("MyCommand.RequestValidatingMyCommandTextDataModel").append(')') }
}
