/*
 * Reads and writes DeviceControl.OpenDataModel as a JSON object holding a single required string
 * named target. fromJson consumes the whole object before constructing the model, so unknown keys
 * are skipped rather than rejected. toJson writes exactly one name/value pair.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DeviceControl.OpenDataModel].
 */
class DeviceControl_OpenDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.OpenDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "target")

  override fun fromJson(reader: JsonReader): DeviceControl.OpenDataModel {
    var target: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed. skipName drops the unmatched key and skipValue drops its value,
          // including any nested object or array, so the reader stays positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} leaves target null, so construction stops with a missing-property error.
    return DeviceControl.OpenDataModel(
        target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.OpenDataModel?) {
    // Null is rejected here rather than written; callers that need null output wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeviceControl.OpenDataModel").append(')')
    }
}
