/*
 * Converts Alerts.RequestAlertStopDataModel to and from a JSON object with two required string
 * fields, "type" and "token". fromJson collects both fields in any order, skips unknown names, and
 * builds the model only after endObject. A null value throws at once; an absent one throws at
 * construction. toJson always writes "type" first, then "token".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_RequestAlertStopDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.RequestAlertStopDataModel>() {
    /**
     * The position in this list fixes the selectName codes below: 0 is "type" and 1 is "token".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token")
    /**
     * This single String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Capacity 54 is 21 for "GeneratedJsonAdapter(", 32 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Alerts.RequestAlertStopDataModel").append(')')
            }

    override fun fromJson(reader: JsonReader): Alerts.RequestAlertStopDataModel {
        var type: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = this.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("type", "type", reader)
                // As with "type", a JSON null fails here with the field named, and a repeated key
                // overwrites the earlier value.
                1 -> token = this.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run after the whole object has been read. For example, {"token":"a"}
        // is fully consumed and then fails on the missing "type".
        return Alerts.RequestAlertStopDataModel(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Alerts.RequestAlertStopDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
