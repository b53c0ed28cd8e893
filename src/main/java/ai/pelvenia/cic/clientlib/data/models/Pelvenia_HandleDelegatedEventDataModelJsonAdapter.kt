/*
 * Converts a Pelvenia.HandleDelegatedEventDataModel to and from a JSON object holding one required
 * string, delegationId. fromJson accepts extra names by skipping them and rejects a JSON null
 * value immediately. It rejects an object without delegationId once the object is closed. toJson
 * writes the single field and rejects a null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_HandleDelegatedEventDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.HandleDelegatedEventDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "delegationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "delegationId")

  override fun fromJson(reader: JsonReader): Pelvenia.HandleDelegatedEventDataModel {
    reader.beginObject()
    var delegationId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 only for delegationId, the sole option, and -1 for every other
        // name; for {"delegationId":"a","x":1}, "a" is kept and x is skipped.
        0 -> delegationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delegationId",
            "delegationId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.HandleDelegatedEventDataModel(
        delegationId = delegationId ?: throw Util.missingProperty("delegationId", "delegationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.HandleDelegatedEventDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delegationId")
    stringAdapter.toJson(writer, value.delegationId)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("Pelvenia.HandleDelegatedEventDataModel").append(')') }
}
