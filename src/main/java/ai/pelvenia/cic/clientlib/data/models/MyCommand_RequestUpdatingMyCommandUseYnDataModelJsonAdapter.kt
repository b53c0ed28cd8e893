/*
 * Converts MyCommand.RequestUpdatingMyCommandUseYnDataModel to and from a JSON object with an
 * integer myCommandId and a boolean myCommandUseYn, using Int and Boolean adapters taken from
 * Moshi once at construction. Reading collects both values into nullable locals and builds the
 * model only after the object closes, so key order in the input does not matter; writing emits the
 * two keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestUpdatingMyCommandUseYnDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RequestUpdatingMyCommandUseYnDataModel>() {
  /**
   * The indices drive the when below: 0 is myCommandId and 1 is myCommandUseYn, so reordering
   * these names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("myCommandId", "myCommandUseYn")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "myCommandId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "myCommandUseYn")

  override fun fromJson(reader: JsonReader): MyCommand.RequestUpdatingMyCommandUseYnDataModel {
    var myCommandId: Int? = null
    var myCommandUseYn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matching name and returns its index, or returns -1 without consuming
      // the name, hence skipName before skipValue; a repeated key overwrites the earlier value,
      // and for {"myCommandId":5,"x":1,"myCommandUseYn":true} the branches run 0, -1, 1.
      when (reader.selectName(options)) {
        0 -> myCommandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandId",
            "myCommandId", reader)
        1 -> myCommandUseYn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandUseYn",
            "myCommandUseYn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null was already rejected inside the loop; here an absent key raises a
    // missing-property error instead of falling back to a default.
    return MyCommand.RequestUpdatingMyCommandUseYnDataModel(
        myCommandId = myCommandId ?: throw Util.missingProperty("myCommandId", "myCommandId", reader),
        myCommandUseYn = myCommandUseYn ?: throw Util.missingProperty("myCommandUseYn",
            "myCommandUseYn", reader))
  }

  override fun toJson(writer: JsonWriter,
      value: MyCommand.RequestUpdatingMyCommandUseYnDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myCommandId")
    intAdapter.toJson(writer, value.myCommandId)
    writer.name("myCommandUseYn")
    booleanAdapter.toJson(writer, value.myCommandUseYn)
    writer.endObject()
  }

  /**
   * Capacity 70 is the exact length of the text: 21 for the prefix, 48 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("MyCommand.RequestUpdatingMyCommandUseYnDataModel").append(')') }
}
