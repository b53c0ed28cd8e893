/*
 * Converts RequestPlayerItemDeleteDataModel to and from a JSON object with two required keys,
 * playerId and a string list removeTokens. fromJson gathers both values in any order and skips
 * unknown keys. It builds the model only after the closing brace, so a missing key is detected
 * once the whole object has been consumed. toJson writes both keys in fixed order, and the
 * adapters are looked up once at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateRuntime_RequestPlayerItemDeleteDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.RequestPlayerItemDeleteDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playerId", "removeTokens")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "playerId")

  /**
   * The adapter is requested for the parameterized type List<String>, so the element type is part
   * of the lookup rather than a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "removeTokens")

  override fun fromJson(reader: JsonReader): TemplateRuntime.RequestPlayerItemDeleteDataModel {
    var playerId: String? = null
    var removeTokens: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playerId = stringAdapter.fromJson(reader)
          if (playerId == null) {
            throw Util.unexpectedNull("playerId", "playerId", reader)
          }
        }
        // A JSON null for removeTokens fails here, but an empty array passes because only null is
        // rejected.
        1 -> {
          removeTokens = listOfStringAdapter.fromJson(reader)
          if (removeTokens == null) {
            throw Util.unexpectedNull("removeTokens", "removeTokens", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both fallbacks run after endObject, so for {"playerId":"p"} the error reports removeTokens
    // as missing only after the whole object has been read.
    return TemplateRuntime.RequestPlayerItemDeleteDataModel(
        playerId = playerId
            ?: throw Util.missingProperty("playerId", "playerId", reader),
        removeTokens = removeTokens
            ?: throw Util.missingProperty("removeTokens", "removeTokens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateRuntime.RequestPlayerItemDeleteDataModel?) {
    // A null model is rejected rather than written as JSON null, so a caller holding an optional
    // value must go through a null-safe wrapper of this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("playerId")
    stringAdapter.toJson(writer, value.playerId)
    writer.name("removeTokens")
    listOfStringAdapter.toJson(writer, value.removeTokens)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("TemplateRuntime.RequestPlayerItemDeleteDataModel")
      append(')')
  }
}
