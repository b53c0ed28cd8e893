/*
 * Maps SystemOperation.SynchronizeClientStateDataModel to and from a JSON object with the required
 * string fields deviceId and modelId and an optional nested update object. fromJson reads names in
 * any order, sending the two strings through a shared String adapter and update through the
 * adapter Moshi supplies for SystemOperation.ClientUpdateStateObject. Unknown names are skipped.
 * Only the strings are checked after the object ends, so a missing or null update leaves update as
 * null. toJson writes the three names in the order deviceId, modelId, update.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SystemOperation_SynchronizeClientStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.SynchronizeClientStateDataModel>() {
    override fun toString(): String =
        "GeneratedJsonAdapter(SystemOperation.SynchronizeClientStateDataModel)"

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "modelId", "update")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Typed as nullable so that a JSON null or an absent update can be stored without failing.
     */
    private val nullableClientUpdateStateObjectAdapter:
            JsonAdapter<SystemOperation.ClientUpdateStateObject?> =
        moshi.adapter(SystemOperation.ClientUpdateStateObject::class.java, emptySet(), "update")

    override fun fromJson(reader: JsonReader): SystemOperation.SynchronizeClientStateDataModel {
        var deviceId: String? = null
        var modelId: String? = null
        var update: SystemOperation.ClientUpdateStateObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> modelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modelId", "modelId", reader)
                // Unlike the string branches there is no null check here, so {"update": null} is
                // accepted.
                2 -> update = nullableClientUpdateStateObjectAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"deviceId":"d","modelId":"m"} this builds a model with update null, whereas leaving
        // out modelId throws a missing-property error.
        return SystemOperation.SynchronizeClientStateDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "modelId", reader),
                update = update)
    }

    override fun toJson(writer: JsonWriter,
            model: SystemOperation.SynchronizeClientStateDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.name("modelId")
        stringAdapter.toJson(writer, model.modelId)
        // The update name is written even when model.update is null, and the nested adapter
        // decides what value follows it.
        writer.name("update")
        nullableClientUpdateStateObjectAdapter.toJson(writer, model.update)
        writer.endObject()
    }
}
