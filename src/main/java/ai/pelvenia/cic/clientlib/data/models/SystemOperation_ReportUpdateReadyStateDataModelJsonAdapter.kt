/*
 * Maps SystemOperation.ReportUpdateReadyStateDataModel to a JSON object with a boolean "ready" and
 * a ClientUpdateStateObject "state", and both keys are required. Moshi supplies the Boolean and
 * nested-object adapters once, at construction. fromJson accepts the two keys in either order and
 * checks that both were present before it builds the model. toJson always writes "ready" and then
 * "state".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemOperation_ReportUpdateReadyStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.ReportUpdateReadyStateDataModel>() {

    /**
     * Index 0 is "ready" and index 1 is "state", and the branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ready", "state")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "ready")

    private val clientUpdateStateObjectAdapter: JsonAdapter<SystemOperation.ClientUpdateStateObject> =
            moshi.adapter(SystemOperation.ClientUpdateStateObject::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): SystemOperation.ReportUpdateReadyStateDataModel {
        reader.beginObject()
        // These locals start as null so the code can tell a missing key from one that was read. A
        // literal JSON null in the input is treated as an error, not as a missing key.
        var ready: Boolean? = null
        var state: SystemOperation.ClientUpdateStateObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ready = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ready", "ready", reader)
                1 -> state = clientUpdateStateObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"state": {...}} the loop finishes normally, and this check then
        // throws because "ready" never arrived. "ready" is checked before "state".
        if (ready == null) {
            throw Util.missingProperty("ready", "ready", reader)
        }
        if (state == null) {
            throw Util.missingProperty("state", "state", reader)
        }
        // The arguments are passed by position, so this call relies on the constructor taking
        // ready first and state second.
        return SystemOperation.ReportUpdateReadyStateDataModel(ready, state)
    }

    override fun toJson(writer: JsonWriter, model: SystemOperation.ReportUpdateReadyStateDataModel?) {
        // A null model is rejected rather than written as a JSON null. The nullSafe() wrapper
        // handles nullable values.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ready")
        booleanAdapter.toJson(writer, model.ready)
        writer.name("state")
        clientUpdateStateObjectAdapter.toJson(writer, model.state)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(69).append("GeneratedJsonAdapter(")
                .append("SystemOperation.ReportUpdateReadyStateDataModel")
                .append(')').toString()
    }
}
