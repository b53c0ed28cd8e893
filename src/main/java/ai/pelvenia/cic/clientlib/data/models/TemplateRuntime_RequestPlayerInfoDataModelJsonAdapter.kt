/*
 * Converts between JSON objects and TemplateRuntime.RequestPlayerInfoDataModel. fromJson collects
 * token, range and playerId in any order into locals and builds the model after the object closes,
 * while toJson writes the same three keys in fixed order. The field adapters are resolved once at
 * construction and reused on every call. Only token is required and non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_RequestPlayerInfoDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.RequestPlayerInfoDataModel>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "range", "playerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  private val nullableRangeAdapter: JsonAdapter<TemplateRuntime.Range?> =
      moshi.adapter<TemplateRuntime.Range?>(TemplateRuntime.Range::class.java, emptySet(), "range")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "playerId")

  override fun fromJson(reader: JsonReader): TemplateRuntime.RequestPlayerInfoDataModel {
    var token: String? = null
    var range: TemplateRuntime.Range? = null
    var playerId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for token fails here at once, whereas a missing token only fails
        // after endObject.
        0 -> {
          token = stringAdapter.fromJson(reader)
          if (token == null) {
            throw Util.unexpectedNull("token", "token", reader)
          }
        }
        1 -> range = nullableRangeAdapter.fromJson(reader)
        2 -> playerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A repeated key keeps its last value; for {"token":"a","extra":1} the extra key is skipped
    // and range and playerId stay null.
    return TemplateRuntime.RequestPlayerInfoDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        range = range,
        playerId = playerId
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateRuntime.RequestPlayerInfoDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    // Whether a null range or playerId still appears as a key depends on the writer's
    // serializeNulls setting.
    writer.name("range")
    nullableRangeAdapter.toJson(writer, value.range)
    writer.name("playerId")
    nullableStringAdapter.toJson(writer, value.playerId)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("TemplateRuntime.RequestPlayerInfoDataModel")
      append(')')
  }
}
