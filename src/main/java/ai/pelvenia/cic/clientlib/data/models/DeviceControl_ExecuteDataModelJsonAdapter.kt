/*
 * Maps DeviceControl.ExecuteDataModel to and from a JSON object that has a single optional
 * "target" string. fromJson never fails on a missing or null target and passes null to the
 * constructor instead, while toJson always writes the "target" name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_ExecuteDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.ExecuteDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "target")

  override fun toString(): String = StringBuilder(52)
      .append("GeneratedJsonAdapter(").append("DeviceControl.ExecuteDataModel").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): DeviceControl.ExecuteDataModel {
    reader.beginObject()
    var target: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "target"; if the key repeats, the last value is kept, and any other key is
        // skipped along with its value.
        0 -> target = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceControl.ExecuteDataModel(
        target = target
    )
  }

  /**
   * A null model throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, model: DeviceControl.ExecuteDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    nullableStringAdapter.toJson(writer, model.target)
    writer.endObject()
  }
}
