/*
 * Converts a Device.LampAutoBrightnessObject to and from a JSON object with two required fields,
 * "actions" (a list of strings) and "state" (a string). Reading matches each key by index against
 * options and keeps its value in a nullable local. Unknown keys are skipped, and once the object
 * closes it throws if either field never arrived. Writing emits both fields in a fixed order
 * through the same delegate adapters, which are looked up once from the Moshi instance passed in.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_LampAutoBrightnessObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<Device.LampAutoBrightnessObject>() {
    /**
     * The order of names here fixes the indexes tested in fromJson: 0 for "actions" and 1 for
     * "state".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")
    override fun fromJson(reader: JsonReader): Device.LampAutoBrightnessObject {
        reader.beginObject()
        var actions: List<String>? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop; a repeated key simply overwrites the earlier value.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.LampAutoBrightnessObject(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.LampAutoBrightnessObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Device.LampAutoBrightnessObject").append(')')
    }
}
