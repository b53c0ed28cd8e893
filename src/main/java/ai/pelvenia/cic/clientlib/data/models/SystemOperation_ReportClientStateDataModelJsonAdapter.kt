/*
 * Reads and writes SystemOperation.ReportClientStateDataModel as a JSON object whose only key,
 * "update", is required and holds a ClientUpdateStateObject. The nested object is not parsed here.
 * The adapter that Moshi supplies in the constructor reads and writes it, and this class only
 * handles the outer object.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemOperation_ReportClientStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.ReportClientStateDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("update")

    private val clientUpdateStateObjectAdapter: JsonAdapter<SystemOperation.ClientUpdateStateObject> =
            moshi.adapter(SystemOperation.ClientUpdateStateObject::class.java, emptySet(), "update")

    override fun fromJson(reader: JsonReader): SystemOperation.ReportClientStateDataModel {
        reader.beginObject()
        var update: SystemOperation.ClientUpdateStateObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "update" throws right away. If the key is repeated, the last
                // value is kept.
                0 -> update = clientUpdateStateObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("update", "update", reader)
                else -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "update", such as {}, ends here with a missing-property error, so the
        // model is never built with a null field.
        if (update == null) {
            throw Util.missingProperty("update", "update", reader)
        }
        return SystemOperation.ReportClientStateDataModel(update = update)
    }

    override fun toJson(writer: JsonWriter, model: SystemOperation.ReportClientStateDataModel?) {
        // Null models are rejected here. Callers that need to write null must use the nullSafe()
        // wrapper named in the message.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update")
        clientUpdateStateObjectAdapter.toJson(writer, model.update)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(64).append("GeneratedJsonAdapter(")
                .append("SystemOperation.ReportClientStateDataModel")
                .append(')').toString()
    }
}
