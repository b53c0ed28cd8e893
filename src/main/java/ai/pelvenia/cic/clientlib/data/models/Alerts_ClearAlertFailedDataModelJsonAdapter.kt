/*
 * Converts ClearAlertFailedDataModel to and from a JSON object whose only recognised key is the
 * string type. Its shape and checks match the ClearAlertDataModel adapter and differ only in the
 * target class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Alerts.ClearAlertFailedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_ClearAlertFailedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClearAlertFailedDataModel>() {
    /**
     * With one option, selectName can only return 0 for type or -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): ClearAlertFailedDataModel {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If type never appeared, missingProperty reports it only after the whole object has been
        // consumed.
        return ClearAlertFailedDataModel(type = type ?: throw Util.missingProperty("type",
            "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClearAlertFailedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always holds only the key type, so a round trip drops any unknown keys that were
        // skipped on input.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is 21 for the prefix plus 32 for Alerts.ClearAlertFailedDataModel plus 1 for the
        // closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("Alerts.ClearAlertFailedDataModel").append(')')
        }
    }
}
