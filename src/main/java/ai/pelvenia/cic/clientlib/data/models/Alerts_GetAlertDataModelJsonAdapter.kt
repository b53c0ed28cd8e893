/*
 * Converts Alerts.GetAlertDataModel to and from a JSON object with one required string field,
 * "type". fromJson matches each name against a fixed option list, reads the value with a String
 * adapter, and builds the model only after the object closes. A null or absent "type" throws
 * instead of producing a model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_GetAlertDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.GetAlertDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Alerts.GetAlertDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): Alerts.GetAlertDataModel {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 and consumes the name when it is "type". Otherwise it returns
            // -1 and leaves the name, so both the name and its value are skipped. A repeated
            // "type" overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Alerts.GetAlertDataModel(
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Alerts.GetAlertDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
