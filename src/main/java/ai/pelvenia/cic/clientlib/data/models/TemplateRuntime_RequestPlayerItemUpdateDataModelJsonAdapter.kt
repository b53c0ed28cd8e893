/*
 * Converts RequestPlayerItemUpdateDataModel to and from JSON with four keys. playerId,
 * startPivotToken and endPivotToken are optional strings, and updateTokens is a required list of
 * strings. fromJson reads them in any order into locals, skips unknown keys, and builds the model
 * after the object closes. toJson writes all four keys in declared order, and one nullable string
 * adapter serves all three string keys.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateRuntime_RequestPlayerItemUpdateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.RequestPlayerItemUpdateDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playerId", "startPivotToken",
      "endPivotToken", "updateTokens")

  /**
   * Although created under the name playerId, this adapter also reads and writes startPivotToken
   * and endPivotToken, so changing it affects all three fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "playerId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "updateTokens")

  override fun fromJson(reader: JsonReader): TemplateRuntime.RequestPlayerItemUpdateDataModel {
    var playerId: String? = null
    var startPivotToken: String? = null
    var endPivotToken: String? = null
    var updateTokens: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave the local null, so the model cannot tell
        // them apart.
        0 -> playerId = nullableStringAdapter.fromJson(reader)
        1 -> startPivotToken = nullableStringAdapter.fromJson(reader)
        2 -> endPivotToken = nullableStringAdapter.fromJson(reader)
        // For {"playerId":"p","updateTokens":[]} the list is empty but non-null, so the model is
        // built with both pivots null.
        3 -> {
          updateTokens = listOfStringAdapter.fromJson(reader)
          if (updateTokens == null) {
            throw Util.unexpectedNull("updateTokens", "updateTokens", reader)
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

    // updateTokens is checked for absence only here, after endObject, so a body without it fails
    // only once every other key has been read.
    return TemplateRuntime.RequestPlayerItemUpdateDataModel(
        playerId = playerId,
        startPivotToken = startPivotToken,
        endPivotToken = endPivotToken,
        updateTokens = updateTokens
            ?: throw Util.missingProperty("updateTokens", "updateTokens", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateRuntime.RequestPlayerItemUpdateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("playerId")
    nullableStringAdapter.toJson(writer, value.playerId)
    writer.name("startPivotToken")
    nullableStringAdapter.toJson(writer, value.startPivotToken)
    writer.name("endPivotToken")
    nullableStringAdapter.toJson(writer, value.endPivotToken)
    // With a writer that does not serialize nulls, null pivot tokens or a null playerId are
    // dropped and only the present keys are written.
    writer.name("updateTokens")
    listOfStringAdapter.toJson(writer, value.updateTokens)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("TemplateRuntime.RequestPlayerItemUpdateDataModel")
      append(')')
  }
}
