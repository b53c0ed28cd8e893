/*
 * Serializes Device.SettopBox as a JSON object with one required key, "actions", a list of strings
 * handled by a Moshi list adapter. On read, unknown keys are skipped and the object is built after
 * the closing brace. On write, only "actions" is emitted.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_SettopBoxJsonAdapter(moshi: Moshi) : JsonAdapter<Device.SettopBox>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    override fun fromJson(reader: JsonReader): Device.SettopBox {
        var actions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "actions" maps to index 0; every other key gives -1 and is skipped with its
            // value.
            when (reader.selectName(options)) {
                // A null list in the JSON throws at once; an empty list [] is accepted.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"other":1} reaches here with actions still null and throws a
        // missing-property error.
        return Device.SettopBox(actions ?: throw Util.missingProperty("actions", "actions", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.SettopBox?) {
        // Callers needing null support must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    /**
     * 38 is 21 for the prefix, 16 for "Device.SettopBox" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("Device.SettopBox")
        append(')')
    }
}
