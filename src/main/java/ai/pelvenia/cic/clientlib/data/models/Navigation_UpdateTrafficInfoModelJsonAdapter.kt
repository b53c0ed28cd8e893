/*
 * Reads and writes a Navigation.UpdateTrafficInfoModel as a JSON object with one optional
 * serviceData string. The field is collected by name in fromJson and written under the same name
 * in toJson. Both directions use nullableStringAdapter, which is taken from the Moshi instance
 * given to the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [Navigation.UpdateTrafficInfoModel].
 */
public class Navigation_UpdateTrafficInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Navigation.UpdateTrafficInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceData")

  override fun fromJson(reader: JsonReader): Navigation.UpdateTrafficInfoModel {
    // The reader must be at the start of an object. The endObject call after the loop consumes the
    // closing brace, so the reader is left just past this object.
    reader.beginObject()
    var serviceData: String? = null
    while (reader.hasNext()) {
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
    return Navigation.UpdateTrafficInfoModel(
        serviceData = serviceData
    )
  }

  override fun toJson(writer: JsonWriter, updateTrafficInfoModel:
      Navigation.UpdateTrafficInfoModel?) {
    if (updateTrafficInfoModel == null) {
      throw NullPointerException("value was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    nullableStringAdapter.toJson(writer, updateTrafficInfoModel.serviceData)
    writer.endObject()
  }

  /**
   * 55 is 21 for the prefix, 33 for Navigation.UpdateTrafficInfoModel and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("Navigation.UpdateTrafficInfoModel").append(')') }
}
