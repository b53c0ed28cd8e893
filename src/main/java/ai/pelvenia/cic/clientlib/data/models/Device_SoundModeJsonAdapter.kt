/*
 * Converts Device.SoundMode to and from a JSON object with the keys "actions" (a list of strings)
 * and "state" (a string), handing each value to an adapter obtained from the Moshi instance.
 * Reading collects both fields and skips unknown keys, and it fails if either field is null or
 * absent. Writing always emits both keys, in that fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_SoundModeJsonAdapter(moshi: Moshi) : JsonAdapter<Device.SoundMode>() {
    /**
     * The positions matter: selectName returns 0 for "actions" and 1 for "state", which matches
     * the when branches below, so reordering these names would break the mapping.
     */
    private val options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")
    override fun fromJson(reader: JsonReader): Device.SoundMode {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A result of -1
            // means the key is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions",
                        reader)
                }
                1 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after endObject has consumed the whole object.
        return Device.SoundMode(actions ?: throw Util.missingProperty("actions", "actions", reader), state ?:
            throw Util.missingProperty("state", "state", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.SoundMode?) {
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

    override fun toString(): String {
        // The capacity 38 is 21 characters for the prefix, 16 for "Device.SoundMode" and 1 for the
        // closing parenthesis.
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(").append("Device.SoundMode").append(')')
        return stringBuilder.toString()
    }
}
