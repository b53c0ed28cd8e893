/*
 * Converts between a JSON object and Navigation.ShowTurnListModel, whose "serviceData" string is
 * required. Reading treats an explicit JSON null and a missing key as separate errors, and writing
 * always emits the key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_ShowTurnListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Navigation.ShowTurnListModel>() {
    /**
     * Index 0 here lines up with branch 0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "serviceData")

    /**
     * The capacity of 50 is 21 + 28 + 1: the prefix, the 28-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Navigation.ShowTurnListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): Navigation.ShowTurnListModel {
        var serviceData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once through Util.unexpectedNull and names the field,
                // so a null is never stored.
                0 -> serviceData = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("serviceData", "serviceData", reader)
                -1 -> {
                    // Unknown keys and their whole values, nested objects included, are dropped so
                    // that parsing can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the object is closed, so a missing key is reported as a
        // missing property instead of an unexpected null.
        return Navigation.ShowTurnListModel(
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
                reader)
        )
    }

    /**
     * Writing a null model throws instead of emitting null, as the message says; callers must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Navigation.ShowTurnListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        stringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
