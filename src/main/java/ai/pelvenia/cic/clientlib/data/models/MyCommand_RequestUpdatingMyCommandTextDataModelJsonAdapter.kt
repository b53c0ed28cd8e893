/*
 * Maps MyCommand.RequestUpdatingMyCommandTextDataModel to and from a JSON object holding an
 * integer "myCommandId" and a string "myCommandText". fromJson fills two nullable locals while
 * reading, skips unrecognised names, and checks at the end that both keys were supplied. toJson
 * writes the id first and the text second.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestUpdatingMyCommandTextDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RequestUpdatingMyCommandTextDataModel>() {
  /**
   * Index 0 selects the id and index 1 selects the text in fromJson's when; the two must stay
   * aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("myCommandId", "myCommandText")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "myCommandId")

  /**
   * Looked up once and reused by both fromJson and toJson for the text field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "myCommandText")

  override fun fromJson(reader: JsonReader): MyCommand.RequestUpdatingMyCommandTextDataModel {
    var myCommandId: Int? = null
    var myCommandText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> myCommandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandId",
            "myCommandId", reader)
        // A JSON null for the text throws unexpectedNull, so an empty string is the only way to
        // send no text.
        1 -> myCommandText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("myCommandText", "myCommandText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"myCommandId": 5} passes the loop, but then fails here because myCommandText
    // was never set.
    return MyCommand.RequestUpdatingMyCommandTextDataModel(
        myCommandId = myCommandId ?: throw Util.missingProperty("myCommandId", "myCommandId",
            reader),
        myCommandText = myCommandText ?: throw Util.missingProperty("myCommandText",
            "myCommandText", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: MyCommand.RequestUpdatingMyCommandTextDataModel?) {
    // A null model is refused rather than serialised as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myCommandId")
    intAdapter.toJson(writer, value.myCommandId)
    writer.name("myCommandText")
    stringAdapter.toJson(writer, value.myCommandText)
    writer.endObject()
  }

  /**
   * Produces the adapter's description with the model name, for debugging output.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("MyCommand.RequestUpdatingMyCommandTextDataModel")
      append(')')
    }
}
