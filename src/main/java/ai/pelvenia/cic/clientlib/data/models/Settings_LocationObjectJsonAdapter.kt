/*
 * Converts a JSON object with string fields "latitude", "longitude" and "address" into
 * Settings.LocationObject and back. One String adapter serves all three fields, since each JSON
 * name matches its property name. Every field must be present and non-null. Extra keys are skipped
 * on read, and toJson writes the three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Settings_LocationObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<Settings.LocationObject>() {
  /**
   * The order of names here fixes the branch numbers below: latitude is 0, longitude is 1 and
   * address is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "latitude")

  override fun fromJson(reader: JsonReader): Settings.LocationObject {
    var latitude: String? = null
    var longitude: String? = null
    var address: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Coordinates are held as strings, so no numeric parsing or range check happens in this
        // adapter.
        0 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For {"latitude":"1","longitude":"2"} the loop ends with address still null, so
    // missingProperty is thrown for "address".
    return Settings.LocationObject(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Settings.LocationObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options list, but reading does not depend on that
    // order.
    writer.beginObject()
    writer.name("latitude")
    stringAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    stringAdapter.toJson(writer, value.longitude)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Settings.LocationObject").append(')') }
}
