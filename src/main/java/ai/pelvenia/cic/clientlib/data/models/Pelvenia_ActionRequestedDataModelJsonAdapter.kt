/*
 * Reads and writes Pelvenia.ActionRequestedDataModel as a JSON object with one required string
 * key, token, through Moshi's streaming API. fromJson scans names with the options table, reads
 * token through the shared string adapter and skips every other key. It constructs the model only
 * after the object closes, and toJson emits token the same way, so the two methods round-trip.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_ActionRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.ActionRequestedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.Pelvenia.ActionRequestedDataModel {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for token throws here, which is a separate error from the
                // missing-key one raised at construction.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; for example, {"other":1} skips the unknown key and then
        // throws missingProperty for token.
        return Pelvenia.ActionRequestedDataModel(
                token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.ActionRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(52)
                .append("GeneratedJsonAdapter(")
                .append("Pelvenia.ActionRequestedDataModel")
                .append(')')
                .toString()
    }
}
