/*
 * Reads and writes ClearAlertDataModel as a JSON object holding a single string under type, and
 * ignores any other keys on input. Reading throws if type is absent or null, and writing always
 * emits exactly that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Alerts.ClearAlertDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_ClearAlertDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClearAlertDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): ClearAlertDataModel {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null fails here at once, unlike an absent key, which fails only after
                // endObject.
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
        return ClearAlertDataModel(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClearAlertDataModel?) {
        // Null models are rejected; callers that need null output must use the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is 21 characters of prefix plus 26 for Alerts.ClearAlertDataModel plus 1 for the
        // parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("Alerts.ClearAlertDataModel").append(')')
        }
    }
}
