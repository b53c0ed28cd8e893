/*
 * Converts Alerts.SetAlertFailedDataModel to and from a JSON object holding two required strings,
 * "type" and "token", both read and written through a single String adapter obtained from Moshi.
 * fromJson accepts the keys in any order and skips unknown ones, and toJson always writes type
 * before token.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Alerts_SetAlertFailedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.SetAlertFailedDataModel>() {
    /**
     * Index 0 is type and index 1 is token; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "type")

    override fun fromJson(reader: JsonReader): Alerts.SetAlertFailedDataModel {
        var type: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // A key that is present but null fails immediately, before the rest of the
                    // object is read.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing key can only be known once the whole object is consumed, so these checks
        // follow endObject; {"type":"x"} fails here for token.
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return Alerts.SetAlertFailedDataModel(type, token)
    }

    override fun toJson(writer: JsonWriter, `value`: Alerts.SetAlertFailedDataModel?) {
        // Null input is rejected here, and callers that need null handling wrap this adapter with
        // nullSafe().
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, `value`.type)
        writer.name("token")
        stringAdapter.toJson(writer, `value`.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Alerts.SetAlertFailedDataModel)"
    }
}
