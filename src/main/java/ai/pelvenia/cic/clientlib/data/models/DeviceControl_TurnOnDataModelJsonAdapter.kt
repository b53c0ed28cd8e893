/*
 * Converts a TurnOnDataModel to and from a JSON object with one required string field, target.
 * fromJson checks each key against a one-entry options table and skips unknown keys. Once the
 * object closes, it throws if target was null or absent. toJson writes target back and rejects a
 * null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_TurnOnDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.TurnOnDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    /**
     * Returns only when the object holds a non-null string under target; if the key repeats, the
     * last value is kept.
     */
    override fun fromJson(reader: JsonReader): DeviceControl.TurnOnDataModel {
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.TurnOnDataModel(
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.TurnOnDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * 21 + 29 + 1 = 51 characters, so the builder never has to grow.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DeviceControl.TurnOnDataModel")
        append(')')
    }
}
