/*
 * Converts Alerts.SynchronizeAlertDataModel to and from a JSON object with a single optional
 * "allAlerts" key holding a list of Alerts.AlertInfo. The list adapter is built once from a
 * parameterized List type and is reused for both reading and writing. Unknown keys are skipped
 * while reading.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Alerts_SynchronizeAlertDataModelJsonAdapter(moshi: Moshi
) : JsonAdapter<Alerts.SynchronizeAlertDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allAlerts")

  private val alertInfoListAdapter: JsonAdapter<List<Alerts.AlertInfo>?> =
      moshi.adapter<List<Alerts.AlertInfo>?>(Types.newParameterizedType(List::class.java,
      Alerts.AlertInfo::class.java), emptySet(), "allAlerts")

  override fun fromJson(reader: JsonReader): Alerts.SynchronizeAlertDataModel {
    var allAlerts: List<Alerts.AlertInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike a required field: an explicit null and a missing key
        // both leave allAlerts null, so {} gives allAlerts = null.
        0 -> allAlerts = alertInfoListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Alerts.SynchronizeAlertDataModel(
        allAlerts = allAlerts
    )
  }

  override fun toJson(writer: JsonWriter, value_: Alerts.SynchronizeAlertDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allAlerts")
    // The name is always written, and a null list is passed on to the list adapter as it is.
    alertInfoListAdapter.toJson(writer, value_.allAlerts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Alerts.SynchronizeAlertDataModel)"
}
