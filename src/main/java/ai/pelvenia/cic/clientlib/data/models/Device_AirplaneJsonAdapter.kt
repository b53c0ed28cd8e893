/*
 * Maps Device.Airplane to and from a JSON object holding a list of strings under actions and a
 * string under state. fromJson fills local variables key by key and ignores unknown keys. It
 * constructs the model once the object closes and fails if either key is absent or null. toJson
 * writes actions and then state through the same delegate adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_AirplaneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.Airplane>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "state")

    /**
     * Types.newParameterizedType keeps the String element type, so Moshi resolves an adapter for
     * List<String> rather than a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "actions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "state")

    /**
     * 37 is 21 for the prefix, 15 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Device.Airplane").append(')')
    }

    override fun fromJson(reader: JsonReader): Device.Airplane {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list in the JSON throws here, but an empty list is accepted as a valid
                // value.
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
        return Device.Airplane(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.Airplane?) {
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
}
