/*
 * Reads and writes MyCommand.RequestUpdatingMyCommandOrderDataModel as a JSON object with one key,
 * "myCommandOrder", which holds an array of integers. fromJson keeps only that key and skips any
 * other, then requires it to be present and non-null before it constructs the model. toJson writes
 * the same single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_RequestUpdatingMyCommandOrderDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RequestUpdatingMyCommandOrderDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("myCommandOrder")

  /**
   * The list type is built with the boxed Int class because generic type arguments must be object
   * types; for example, [3, 1, 2] reads as a three-element list in that order.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "myCommandOrder")

  override fun fromJson(reader: JsonReader): MyCommand.RequestUpdatingMyCommandOrderDataModel {
    var myCommandOrder: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike an absent key, a JSON null for the list is rejected here.
        0 -> myCommandOrder = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandOrder", "myCommandOrder", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {}, or an object with only unknown keys, reaches this point with the list
    // still null and throws missingProperty.
    return MyCommand.RequestUpdatingMyCommandOrderDataModel(
        myCommandOrder = myCommandOrder ?: throw Util.missingProperty("myCommandOrder",
            "myCommandOrder", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: MyCommand.RequestUpdatingMyCommandOrderDataModel?) {
    if (value == null) {
      // Writing requires a model; use nullSafe to allow null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myCommandOrder")
    listOfIntAdapter.toJson(writer, value.myCommandOrder)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("MyCommand.RequestUpdatingMyCommandOrderDataModel")
      append(')')
    }
}
