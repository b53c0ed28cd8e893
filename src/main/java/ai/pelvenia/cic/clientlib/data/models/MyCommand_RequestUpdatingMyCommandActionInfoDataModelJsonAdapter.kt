/*
 * Converts MyCommand.RequestUpdatingMyCommandActionInfoDataModel to and from a JSON object with
 * the keys "myCommandId" and "myCommandActionInfo". Each value is delegated to an adapter that is
 * obtained once from the Moshi instance at construction. Reading collects both fields into
 * nullable locals while walking the object's names, and builds the model only after the object is
 * closed. Writing emits the two keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestUpdatingMyCommandActionInfoDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.RequestUpdatingMyCommandActionInfoDataModel>() {
  /**
   * The position of each name is the index that selectName returns, so 0 means the id and 1 means
   * the action info; reordering these strings without the when branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("myCommandId", "myCommandActionInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "myCommandId")

  private val myCommandActionInfoObjectAdapter: JsonAdapter<MyCommand.MyCommandActionInfoObject> =
      moshi.adapter<MyCommand.MyCommandActionInfoObject>(MyCommand.MyCommandActionInfoObject::class.java,
      emptySet(), "myCommandActionInfo")

  override fun fromJson(reader: JsonReader): MyCommand.RequestUpdatingMyCommandActionInfoDataModel {
    var myCommandId: Int? = null
    var myCommandActionInfo: MyCommand.MyCommandActionInfoObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a name listed in options, or -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here straight away; a key that is absent is caught after the
        // loop instead.
        0 -> myCommandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandId",
            "myCommandId", reader)
        1 -> myCommandActionInfo = myCommandActionInfoObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("myCommandActionInfo", "myCommandActionInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value, and a key never seen leaves its local null, so
    // missingProperty throws.
    return MyCommand.RequestUpdatingMyCommandActionInfoDataModel(
        myCommandId = myCommandId ?: throw Util.missingProperty("myCommandId", "myCommandId",
            reader),
        myCommandActionInfo = myCommandActionInfo ?: throw
            Util.missingProperty("myCommandActionInfo", "myCommandActionInfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: MyCommand.RequestUpdatingMyCommandActionInfoDataModel?) {
    // A null model is rejected rather than written as JSON null, so callers that need null output
    // must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myCommandId")
    intAdapter.toJson(writer, value.myCommandId)
    writer.name("myCommandActionInfo")
    myCommandActionInfoObjectAdapter.toJson(writer, value.myCommandActionInfo)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString only presizes the builder; the text is the model name
   * wrapped in "GeneratedJsonAdapter(...)".
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("MyCommand.RequestUpdatingMyCommandActionInfoDataModel")
      append(')')
    }
}
