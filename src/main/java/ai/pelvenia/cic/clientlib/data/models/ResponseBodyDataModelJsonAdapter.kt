/*
 * Maps a JSON object of the form {"directive": ...} to and from ResponseBodyDataModel. The nested
 * value is handed to the DirectiveDataModel adapter that Moshi supplies. Reading fails on a null
 * or absent "directive" and ignores every other key, while writing emits just that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResponseBodyDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseBodyDataModel>() {
  /**
   * selectName matches "directive" to index 0 and returns -1 for any other name, which the loop
   * below skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("directive")

  private val directiveDataModelAdapter: JsonAdapter<DirectiveDataModel> =
      moshi.adapter<DirectiveDataModel>(DirectiveDataModel::class.java, emptySet(),
      "directiveDataModel")

  override fun fromJson(reader: JsonReader): ResponseBodyDataModel {
    var directiveDataModel: DirectiveDataModel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "directive" appears twice, it is read again and the later value replaces the earlier
        // one.
        0 -> directiveDataModel = directiveDataModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("directiveDataModel", "directive", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Presence is checked only after the whole object is consumed, so an input such as {} fails
    // here rather than inside the loop.
    return ResponseBodyDataModel(
        directiveDataModel = directiveDataModel ?: throw
            Util.missingProperty("directiveDataModel", "directive", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseBodyDataModel?) {
    // Callers that need to write null must wrap this adapter with nullSafe(), because this method
    // never writes JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("directive")
    directiveDataModelAdapter.toJson(writer, value.directiveDataModel)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResponseBodyDataModel").append(')') }
}
