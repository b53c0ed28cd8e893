/*
 * Reads and writes a Navigation.UpdateDrivingInfoModel as a JSON object holding one optional
 * serviceData string. fromJson checks each name in the object against options and builds the model
 * after the object is closed. toJson writes that single key back, and both methods pass the value
 * to nullableStringAdapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [Navigation.UpdateDrivingInfoModel].
 */
public class Navigation_UpdateDrivingInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Navigation.UpdateDrivingInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceData")

  override fun fromJson(reader: JsonReader): Navigation.UpdateDrivingInfoModel {
    reader.beginObject()
    var serviceData: String? = null
    while (reader.hasNext()) {
      // Index 0 is serviceData and -1 is any other name, whose value is skipped. A repeated key
      // overwrites the earlier one, so the last value wins; an absent or null key leaves
      // serviceData null.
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
    return Navigation.UpdateDrivingInfoModel(
        serviceData = serviceData
    )
  }

  override fun toJson(writer: JsonWriter, updateDrivingInfoModel:
      Navigation.UpdateDrivingInfoModel?) {
    if (updateDrivingInfoModel == null) {
      throw NullPointerException("value was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    nullableStringAdapter.toJson(writer, updateDrivingInfoModel.serviceData)
    writer.endObject()
  }

  /**
   * The capacity of 55 is the exact length: 21 for the prefix, 33 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("Navigation.UpdateDrivingInfoModel").append(')') }
}
