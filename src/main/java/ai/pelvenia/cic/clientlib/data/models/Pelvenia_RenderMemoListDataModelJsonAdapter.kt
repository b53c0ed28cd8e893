/*
 * Converts a memo-list model to and from a JSON object with one key, "memo", whose array the Moshi
 * list adapter turns into memos item by item. fromJson walks the keys through the options table
 * and keeps the list in a local. It builds the model only after endObject. toJson writes the list
 * back under "memo" and not under the property name, so a round trip keeps the JSON key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated from a @JsonClass annotation on [RenderMemoListDataModel].
 */
class Pelvenia_RenderMemoListDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.RenderMemoListDataModel>() {
  /**
   * selectName returns 0 for "memo" and -1 for any other key, and the when branches below rely on
   * that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("memo")

  private val listOfMemoAdapter: JsonAdapter<List<Pelvenia.Memo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Pelvenia.Memo::class.java),
      emptySet(), "memos")

  override fun fromJson(reader: JsonReader): Pelvenia.RenderMemoListDataModel {
    var memos: List<Pelvenia.Memo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A "memo" key with a null value fails here, while an absent key fails after the loop;
          // if the key repeats, the last list read wins.
          memos = listOfMemoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memos", "memo",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.RenderMemoListDataModel(
        memos ?: throw Util.missingProperty("memos", "memo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.RenderMemoListDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("memo")
    listOfMemoAdapter.toJson(writer, value.memos)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pelvenia.RenderMemoListDataModel)"
}
