/*
 * Converts an alerts state between JSON objects and AlertsStateDataModel by reading and writing
 * two keys, allAlerts and activeAlerts, each a JSON array of AlertInfo. Both keys go through one
 * list adapter that is obtained from the Moshi instance at construction. fromJson collects values
 * while it scans keys in any order, and it builds the model only after the object closes. So a
 * missing key fails at the end, while an explicit null fails at once.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Alerts.AlertInfo
import ai.pelvenia.cic.clientlib.data.models.Alerts.AlertsStateDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Alerts_AlertsStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AlertsStateDataModel>() {
    /**
     * Positions here must match the when branches in fromJson: index 0 is allAlerts and index 1 is
     * activeAlerts.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allAlerts", "activeAlerts")
    private val listOfAlertInfoAdapter: JsonAdapter<List<AlertInfo>> =
        moshi.adapter<List<AlertInfo>>(Types.newParameterizedType(List::class.java,
            AlertInfo::class.java), emptySet(), "allAlerts")

    override fun fromJson(reader: JsonReader): AlertsStateDataModel {
        reader.beginObject()
        var allAlerts: List<AlertInfo>? = null
        var activeAlerts: List<AlertInfo>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed here; if a key repeats, its later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> allAlerts = listOfAlertInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("allAlerts", "allAlerts", reader)
                1 -> activeAlerts = listOfAlertInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activeAlerts", "activeAlerts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted, but an input of {} throws missingProperty, naming allAlerts
        // first because that argument is evaluated first.
        return AlertsStateDataModel(
            allAlerts = allAlerts ?: throw Util.missingProperty("allAlerts", "allAlerts", reader),
            activeAlerts = activeAlerts ?: throw Util.missingProperty("activeAlerts",
                "activeAlerts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AlertsStateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allAlerts")
        listOfAlertInfoAdapter.toJson(writer, value.allAlerts)
        writer.name("activeAlerts")
        listOfAlertInfoAdapter.toJson(writer, value.activeAlerts)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("Alerts.AlertsStateDataModel")
                .append(')')
        }
    }
}
