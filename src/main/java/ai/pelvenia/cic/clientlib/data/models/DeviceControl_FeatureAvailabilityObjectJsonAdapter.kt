/*
 * Converts DeviceControl.FeatureAvailabilityObject to and from a JSON object with a string "name"
 * and a boolean "available", and both are required. Moshi supplies the string and boolean adapters
 * when the adapter is built. fromJson reads each key into a nullable local as it scans the object.
 * It builds the model only after the closing brace has been consumed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceControl_FeatureAvailabilityObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.FeatureAvailabilityObject>() {
  /**
   * The order of keys here sets the indices selectName returns: 0 for "name", 1 for "available",
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "available"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "available")

  public override fun fromJson(reader: JsonReader): DeviceControl.FeatureAvailabilityObject {
    var name: String? = null
    var available: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. An explicit JSON null
      // throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
            "available", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so building the model throws a
    // missing-property error naming that key.
    return DeviceControl.FeatureAvailabilityObject(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DeviceControl.FeatureAvailabilityObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DeviceControl.FeatureAvailabilityObject").append(')')
    }
}
