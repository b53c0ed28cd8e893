/*
 * Converts between a JSON object and PelveniaApp.AskToConyDataModel with Moshi, for four string
 * properties. fromJson matches each name against a fixed options table and stores each value in a
 * local nullable variable. It builds the model only after the object is closed, so an absent key
 * is reported once every name has been seen. toJson writes the same four names in a fixed order.
 * One String adapter, taken from the Moshi instance, serves every field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [PelveniaApp.AskToConyDataModel]. The JSON object holds the required string fields
 * "cicInterface", "domain", "reqId" and "query".
 */
class PelveniaApp_AskToConyDataModelJsonAdapter(moshi: Moshi)
    : JsonAdapter<PelveniaApp.AskToConyDataModel>() {

    /**
     * The index of each name here is what selectName returns, so it must match the when branches
     * in fromJson; for example "reqId" maps to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cicInterface", "domain", "reqId", "query")

    /**
     * The type is nullable so that a null read result reaches the unexpectedNull checks in
     * fromJson.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cicInterface")

    override fun fromJson(reader: JsonReader): PelveniaApp.AskToConyDataModel {
        var cicInterface: String? = null
        var domain: String? = null
        var reqId: String? = null
        var query: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given with a JSON null fails here with unexpectedNull, which is a
                // different error from an absent key; that one fails later with missingProperty.
                0 -> cicInterface = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cicInterface", "cicInterface", reader)
                1 -> domain = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("domain", "domain", reader)
                2 -> reqId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reqId", "reqId", reader)
                3 -> query = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("query", "query", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value after the skipped name is discarded too, which leaves the reader
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        // If a key appears twice, the last value wins, because each branch overwrites its local.
        reader.endObject()

        // For example {"cicInterface":"a","domain":"b","reqId":"c"} reaches this point with query
        // still null and throws missingProperty for "query".
        return PelveniaApp.AskToConyDataModel(
                cicInterface ?: throw Util.missingProperty("cicInterface", "cicInterface", reader),
                domain ?: throw Util.missingProperty("domain", "domain", reader),
                reqId ?: throw Util.missingProperty("reqId", "reqId", reader),
                query ?: throw Util.missingProperty("query", "query", reader))
    }

    override fun toJson(writer: JsonWriter,
                        value: PelveniaApp.AskToConyDataModel?) {

        // Null is rejected here; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in this fixed order whatever order the input had.
        writer.beginObject()
        writer.name("cicInterface")
        stringAdapter.toJson(writer, value.cicInterface)
        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)
        writer.name("reqId")
        stringAdapter.toJson(writer, value.reqId)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaApp.AskToConyDataModel)"
    }
}
