/*
 * Converts Alerts.SetAlertSucceededDataModel to and from a JSON object with two required string
 * keys, "type" and "token", sharing one String adapter from Moshi. Parsing tolerates any key order
 * and unknown keys but rejects null or missing values. Writing emits type first, then token.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Alerts_SetAlertSucceededDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.SetAlertSucceededDataModel>() {
    /**
     * The branch numbers 0 and 1 in fromJson stand for these two names in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "type")

    override fun fromJson(reader: JsonReader): Alerts.SetAlertSucceededDataModel {
        var type: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit null is rejected as soon as it is read, unlike an absent key,
                    // which is detected after endObject.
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
                    // Unknown keys give index -1, and both the name and its entire value are
                    // consumed so the loop stays aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is the one checked and used; {"token":"t"}
        // alone fails here for type.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return Alerts.SetAlertSucceededDataModel(type, token)
    }

    override fun toJson(writer: JsonWriter, `value`: Alerts.SetAlertSucceededDataModel?) {
        // This adapter does not write null itself; wrapping it with nullSafe() is the way to allow
        // null values.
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
        return "GeneratedJsonAdapter(Alerts.SetAlertSucceededDataModel)"
    }
}
