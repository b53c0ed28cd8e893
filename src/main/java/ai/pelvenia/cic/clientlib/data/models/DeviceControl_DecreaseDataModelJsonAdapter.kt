/*
 * Converts DeviceControl.DecreaseDataModel to and from a JSON object with Moshi, where "target" is
 * a required string and "value" is an optional one. fromJson reads the keys in any order, keeping
 * the last value of a repeated key, and builds the model only after endObject; toJson writes
 * target then value.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_DecreaseDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.DecreaseDataModel>() {
    /**
     * selectName returns an index into this list, so the when branches 0 and 1 must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): DeviceControl.DecreaseDataModel {
        var target: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for target fails here at once, while an absent target is caught only
                // after the whole object is read.
                0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys come back as -1 and are skipped with their values, so extra
                    // fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.DecreaseDataModel(
                target = target ?: throw Util.missingProperty("target", "target", reader),
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.DecreaseDataModel?) {
        // A null model is rejected; writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DeviceControl.DecreaseDataModel").append(')')
    }
}
