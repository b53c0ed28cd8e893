/*
 * Converts SystemOperation.RequestClientStateDataModel to and from a JSON object holding the
 * string fields deviceId and modelId. fromJson walks the object once and matches each name against
 * the options table. It keeps the last value seen for each field and skips unknown names, and
 * afterwards both fields must be set. toJson writes both names in a fixed order, and both
 * directions share the String adapter taken from the Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SystemOperation_RequestClientStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.RequestClientStateDataModel>() {
    override fun toString(): String =
        "GeneratedJsonAdapter(SystemOperation.RequestClientStateDataModel)"

    /**
     * selectName returns each name's position here, so 0 means deviceId and 1 means modelId in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "modelId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): SystemOperation.RequestClientStateDataModel {
        var deviceId: String? = null
        var modelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null, as in {"deviceId": null}, fails at once with an error
                    // naming the field.
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                1 -> {
                    modelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId",
                            "modelId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name never seen leaves its variable null, so {"deviceId":"a"} fails here for modelId.
        return SystemOperation.RequestClientStateDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "modelId", reader))
    }

    override fun toJson(writer: JsonWriter, model: SystemOperation.RequestClientStateDataModel?) {
        if (model == null) {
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
