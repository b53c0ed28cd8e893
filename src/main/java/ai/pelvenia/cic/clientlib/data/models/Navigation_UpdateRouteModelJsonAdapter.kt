/*
 * Reads and writes a Navigation.UpdateRouteModel as a JSON object whose only known key is an
 * optional serviceData string. fromJson reads the names of the object into a local variable before
 * it builds the model. toJson writes the same key back through nullableStringAdapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON serialization for [Navigation.UpdateRouteModel].
 */
public class Navigation_UpdateRouteModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Navigation.UpdateRouteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceData")

  override fun fromJson(reader: JsonReader): Navigation.UpdateRouteModel {
    reader.beginObject()
    var serviceData: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing key both end as a null serviceData, because the
        // variable starts as null and the nullable adapter accepts null.
        0 -> serviceData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Navigation.UpdateRouteModel(
        serviceData = serviceData
    )
  }

  override fun toJson(writer: JsonWriter, updateRouteModel: Navigation.UpdateRouteModel?) {
    if (updateRouteModel == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    nullableStringAdapter.toJson(writer, updateRouteModel.serviceData)
    writer.endObject()
  }

  /**
   * 49 is 21 for the prefix, 27 for Navigation.UpdateRouteModel and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("Navigation.UpdateRouteModel").append(')') }
}
