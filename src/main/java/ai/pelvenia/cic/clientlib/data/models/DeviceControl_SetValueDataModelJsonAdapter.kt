/*
 * Converts a DeviceControl.SetValueDataModel to and from a JSON object with two required string
 * fields, target and value. fromJson matches each key to its position in options, stores the
 * string and fails on a JSON null. After the object closes, it fails again if either key never
 * appeared. Both fields share one String adapter, and toJson writes target before value.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_SetValueDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.SetValueDataModel>() {

    /**
     * Position 0 is target and position 1 is value; these indices drive the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "target")

    override fun fromJson(reader: JsonReader): DeviceControl.SetValueDataModel {
        reader.beginObject()

        var target: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader))

                // A value given as a JSON null throws here, even when target has already been
                // read.
                1 -> value = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value_", "value", reader))

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"target":"t"}, value is still null at this point and missingProperty is thrown.
        return DeviceControl.SetValueDataModel(
            target = target ?: throw Util.missingProperty("target", "target", reader),
            value = value ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    /**
     * Only a non-null model is written; a null input throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, model: DeviceControl.SetValueDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, model.target)
        writer.name("value")
        stringAdapter.toJson(writer, model.value)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(53).append("GeneratedJsonAdapter(")
        .append("DeviceControl.SetValueDataModel").append(')').toString()
}
