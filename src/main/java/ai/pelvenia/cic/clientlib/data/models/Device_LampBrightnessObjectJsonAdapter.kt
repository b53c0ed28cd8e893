/*
 * Converts a Device.LampBrightnessObject to and from a JSON object with four required fields:
 * "actions" (a list of strings) and the integers "max", "min" and "value". Keys may arrive in any
 * order, and each is matched by index against options and kept in a nullable local. Unknown keys
 * are skipped, and any field still null once the object closes raises missingProperty. Writing
 * emits the four fields in the order actions, max, min, value.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_LampBrightnessObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Device.LampBrightnessObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "max", "min", "value")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    /**
     * One Int adapter serves max, min and value; the "max" argument only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "max")
    override fun fromJson(reader: JsonReader): Device.LampBrightnessObject {
        reader.beginObject()
        var actions: List<String>? = null
        var max: Int? = null
        var min: Int? = null
        var value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                2 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                // The first argument names the property "value_" and the second names the JSON key
                // "value", so the error reports both.
                3 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The three integers are stored as read, with no comparison such as min not exceeding max.
        return Device.LampBrightnessObject(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                max = max ?: throw Util.missingProperty("max", "max", reader),
                min = min ?: throw Util.missingProperty("min", "min", reader),
                value = value ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.LampBrightnessObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length of the text built: 21 characters for the prefix, 27 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Device.LampBrightnessObject").append(')')
    }
}
