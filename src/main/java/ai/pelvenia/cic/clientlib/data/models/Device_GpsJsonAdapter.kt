/*
 * Reads and writes Device.Gps as a JSON object with "actions", a list of strings, and "state", a
 * string, through Moshi's streaming API. Keys are resolved by index against a prebuilt options
 * table and decoded by field adapters that Moshi resolves in the constructor. Both values must be
 * present and non-null, otherwise reading throws. Key order in the input does not matter, and
 * unknown keys are skipped. Writing emits the two fields in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_GpsJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Gps>() {
    /**
     * The position of each name here is the value selectName returns: 0, 1, or -1 for any other
     * key.
     */
    private val options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.Gps {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                        "actions", reader)
                // An explicit null throws at once, unlike an absent key, which only fails once the
                // object has ended.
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
        // Any field still null at this point means its key never appeared, and a missing-property
        // error is thrown.
        return Device.Gps(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.Gps?) {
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
     * The capacity of 32 is the exact output length: 21 for "GeneratedJsonAdapter(", plus 10 for
     * "Device.Gps", plus 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Device.Gps").append(')')
    }
}
