/*
 * Reads and writes SystemOperation.RequestUpdateReadyStateDataModel as a JSON object with two
 * required strings, deviceId and modelId. In fromJson each name is matched by its position in
 * options, and its value is decoded by the shared String adapter. Unknown names are passed over
 * together with their values. Once the object closes, a field that was never read throws an
 * exception instead of yielding a partly filled model. toJson emits deviceId and then modelId, and
 * it rejects a null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SystemOperation_RequestUpdateReadyStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.RequestUpdateReadyStateDataModel>() {
    override fun toString(): String =
        "GeneratedJsonAdapter(SystemOperation.RequestUpdateReadyStateDataModel)"

    /**
     * The order here fixes the numbers in fromJson's when: deviceId is 0, modelId is 1, and any
     * other name is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "modelId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): SystemOperation.RequestUpdateReadyStateDataModel {
        var deviceId: String? = null
        var modelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                1 -> {
                    // If modelId appears twice, the later value replaces the earlier one, while a
                    // null value throws instead.
                    modelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
                            "modelId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SystemOperation.RequestUpdateReadyStateDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "modelId", reader))
    }

    override fun toJson(writer: JsonWriter,
            model: SystemOperation.RequestUpdateReadyStateDataModel?) {
        if (model == null) {
            // A null model is refused; wrapping the adapter with nullSafe turns it into a JSON
            // null instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.name("modelId")
        stringAdapter.toJson(writer, model.modelId)
        writer.endObject()
    }
}
