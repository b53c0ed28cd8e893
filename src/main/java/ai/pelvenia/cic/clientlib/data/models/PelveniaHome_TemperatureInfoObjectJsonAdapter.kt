/*
 * Converts between PelveniaHome.TemperatureInfoObject and a JSON object with one numeric field,
 * "value". The number itself is read and written by a Double adapter taken from the Moshi instance
 * passed to the constructor. fromJson stores the field in a local and builds the object only after
 * the closing brace. toJson writes the same single-key object back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_TemperatureInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.TemperatureInfoObject>() {
  /**
   * selectName returns 0 when the current key is "value" and -1 for any other key, which the when
   * branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.TemperatureInfoObject").append(')') }

  override fun fromJson(reader: JsonReader): PelveniaHome.TemperatureInfoObject {
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of being stored. If "value" appears twice, the later
          // number overwrites the earlier one.
          value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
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
    // This runs only once the whole object has been consumed, so an absent "value" key throws here
    // rather than falling back to a default.
    return PelveniaHome.TemperatureInfoObject(
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PelveniaHome.TemperatureInfoObject?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
