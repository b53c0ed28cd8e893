/*
 * Reads and writes WakeWordTurnedOnDataModel as a JSON object with one required string key,
 * reason, using a String adapter taken from Moshi once at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_WakeWordTurnedOnDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceControl.WakeWordTurnedOnDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "reason")

  /**
   * Capacity 61 matches the 21-character prefix, the 39-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DeviceControl.WakeWordTurnedOnDataModel").append(')')
    }

  override fun fromJson(reader: JsonReader): DeviceControl.WakeWordTurnedOnDataModel {
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceControl.WakeWordTurnedOnDataModel(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.WakeWordTurnedOnDataModel?) {
    if (value == null) {
      // Null is refused rather than written; wrapping this adapter with nullSafe() makes it emit
      // JSON null instead.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }
}
