/*
 * Converts a JSON object with one required string key, target, to and from
 * DeviceControl.LaunchGalleryDataModel using Moshi's streaming reader and writer. Reading walks
 * every name in the object, matches it against a prebuilt options table and hands the value to a
 * shared string adapter. The model is built only after the whole object is consumed. Writing emits
 * that same single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DeviceControl.LaunchGalleryDataModel].
 */
class DeviceControl_LaunchGalleryDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.LaunchGalleryDataModel>() {
  /**
   * selectName returns the position of the matched name in this table, so 0 means target and -1
   * means any key not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "target")

  override fun fromJson(reader: JsonReader): DeviceControl.LaunchGalleryDataModel {
    var target: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for target fails at once with unexpectedNull. If target appears twice, the
        // later value overwrites the earlier one.
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object, or one without target, reaches this point with target still null and fails
    // with missingProperty.
    return DeviceControl.LaunchGalleryDataModel(
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.LaunchGalleryDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("DeviceControl.LaunchGalleryDataModel").append(')')
    }
}
