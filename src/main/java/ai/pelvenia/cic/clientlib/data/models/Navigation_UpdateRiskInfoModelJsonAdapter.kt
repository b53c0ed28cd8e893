/*
 * Reads and writes a Navigation.UpdateRiskInfoModel as a JSON object with one optional serviceData
 * string. fromJson collects the field while it reads the names, then builds the model. toJson
 * writes the field under the same key through nullableStringAdapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [Navigation.UpdateRiskInfoModel].
 */
public class Navigation_UpdateRiskInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Navigation.UpdateRiskInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceData")

  override fun fromJson(reader: JsonReader): Navigation.UpdateRiskInfoModel {
    reader.beginObject()
    var serviceData: String? = null
    while (reader.hasNext()) {
      // selectName maps serviceData to 0 and unknown names to -1. An unknown key and its value,
      // even a nested object or array, are skipped, so extra fields do not stop parsing.
      when (reader.selectName(options)) {
        0 -> serviceData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Navigation.UpdateRiskInfoModel(
        serviceData = serviceData
    )
  }

  override fun toJson(writer: JsonWriter, updateRiskInfoModel: Navigation.UpdateRiskInfoModel?) {
    // A null model is rejected rather than written, but a null serviceData inside a model that is
    // present is still passed to nullableStringAdapter.
    if (updateRiskInfoModel == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    nullableStringAdapter.toJson(writer, updateRiskInfoModel.serviceData)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("Navigation.UpdateRiskInfoModel").append(')') }
}
