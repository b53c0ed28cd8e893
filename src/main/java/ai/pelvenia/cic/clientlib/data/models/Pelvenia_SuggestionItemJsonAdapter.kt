/*
 * Converts a Pelvenia.SuggestionItem to and from a JSON object with three required string fields:
 * label, query and meta. Reading maps each field name to its options index, stores the value in a
 * nullable local, and skips unrecognised names together with their values. It constructs the item
 * only once all three are non-null. Writing always emits the three fields in that same order. A
 * single string adapter serves every field, even though it was requested under the name label.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_SuggestionItemJsonAdapter(moshi: Moshi) :
  JsonAdapter<Pelvenia.SuggestionItem>() {
  /**
   * Indices 0, 1 and 2 drive the when branches below, so reordering these names would swap the
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "query", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): Pelvenia.SuggestionItem {
    var label: String? = null
    var query: String? = null
    var meta: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        2 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the reader
          // stays positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":"a","query":"b"} reaches here with meta null and throws a
    // missing-property error for meta.
    return Pelvenia.SuggestionItem(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        query = query ?: throw Util.missingProperty("query", "query", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.SuggestionItem?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.name("meta")
    stringAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("Pelvenia.SuggestionItem").append(')')
  }
}
