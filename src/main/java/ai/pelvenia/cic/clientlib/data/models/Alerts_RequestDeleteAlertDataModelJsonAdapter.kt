/*
 * Converts Alerts.RequestDeleteAlertDataModel to and from a JSON object with two required string
 * fields, "token" and "type". The structure matches the stop-request adapter, but "token" has code
 * 0 and is written first. fromJson skips unknown names, rejects JSON nulls at once, and rejects
 * absent fields when building the model after endObject.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_RequestDeleteAlertDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.RequestDeleteAlertDataModel>() {
    /**
     * Because "token" comes first here, selectName returns 0 for "token" and 1 for "type", the
     * reverse of the stop-request adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    /**
     * Capacity 56 is 21 for "GeneratedJsonAdapter(", 34 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("Alerts.RequestDeleteAlertDataModel").append(')')
}

    override fun fromJson(reader: JsonReader): Alerts.RequestDeleteAlertDataModel {
        var token: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> token = this.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> type = this.stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both fields are absent, only "token" is reported, because its check runs first.
        return Alerts.RequestDeleteAlertDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Alerts.RequestDeleteAlertDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed as token then type, whatever order the input used.
        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
