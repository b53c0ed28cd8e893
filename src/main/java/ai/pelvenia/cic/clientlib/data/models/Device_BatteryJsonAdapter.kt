/*
 * Converts Device.Battery values to and from JSON objects with the keys "actions", "value" and
 * "charging" through Moshi. The constructor asks the given Moshi for one delegate adapter per
 * field type. fromJson collects each field into a nullable local while it scans the keys, and it
 * builds a Battery only after the object closes with all three keys seen. toJson writes the same
 * three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Device.Battery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_BatteryJsonAdapter(moshi: Moshi) : JsonAdapter<Battery>() {
    /**
     * selectName returns the index of a matching key in this list (0 actions, 1 value, 2 charging)
     * or -1 for any other key, so this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "value", "charging")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "actions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "charging")

    override fun fromJson(reader: JsonReader): Battery {
        var actions: List<String>? = null
        var value_: Int? = null
        var charging: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present but holds JSON null fails at once through unexpectedNull; a
            // repeated key just overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> value_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value_", "value", reader)
                2 -> charging = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("charging", "charging", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which raises
        // missingProperty; for example, {"actions":[],"value":80} reads fine and then fails on
        // charging.
        return Battery(
                actions = actions
                        ?: throw Util.missingProperty("actions", "actions", reader),
                value = value_
                        ?: throw Util.missingProperty("value_", "value", reader),
                charging = charging
                        ?: throw Util.missingProperty("charging", "charging", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Battery?) {
        // Null input throws instead of writing JSON null, so a nullable Battery needs the adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("charging")
        booleanAdapter.toJson(writer, value.charging)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("Device.Battery")
            append(')')
        }
    }
}
