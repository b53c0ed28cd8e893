/*
 * Converts a Device.LampPowerObject to and from a JSON object carrying the required fields
 * "actions" (a list of strings) and "state" (a string). fromJson collects values by matched index
 * into nullable locals and discards unrecognized keys with skipName and skipValue. Once the
 * closing brace is consumed, any field left null becomes a missingProperty error. toJson writes
 * "actions" then "state".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_LampPowerObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Device.LampPowerObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")
    override fun fromJson(reader: JsonReader): Device.LampPowerObject {
        reader.beginObject()
        var actions: List<String>? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                // A "state" key that is present but null is reported here as unexpectedNull rather
                // than as a missing property.
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.LampPowerObject(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.LampPowerObject?) {
        // A null value is refused rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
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

    /**
     * 44 equals 21 prefix characters, 22 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Device.LampPowerObject").append(')')
    }
}
