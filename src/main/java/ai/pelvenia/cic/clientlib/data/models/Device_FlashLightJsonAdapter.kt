/*
 * Converts a JSON object holding "actions", a list of strings, and "state", a string, to and from
 * Device.FlashLight through Moshi's streaming reader and writer. Reading matches each key against
 * a fixed options table and passes its value to a per-field adapter that Moshi supplies once in
 * the constructor. The object is built only after the closing brace, so input keys may arrive in
 * any order and unknown keys are dropped. Writing always emits "actions" before "state".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_FlashLightJsonAdapter(moshi: Moshi) : JsonAdapter<Device.FlashLight>() {
    /**
     * selectName returns the position in this table: 0 for "actions", 1 for "state", and -1 for
     * any other key.
     */
    private val options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.FlashLight {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws at once; if a key repeats, the later value overwrites
                // the earlier one.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                        "actions", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a key that never appeared throws a missing-property error
        // instead of taking a default.
        return Device.FlashLight(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.FlashLight?) {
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
     * The capacity of 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for
     * "Device.FlashLight" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Device.FlashLight").append(')')
    }
}
