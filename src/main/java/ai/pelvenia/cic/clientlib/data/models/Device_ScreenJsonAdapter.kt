/*
 * Reads and writes Device.Screen as a JSON object whose only known key is "actions", a list of
 * strings. A Moshi list adapter, built once per adapter instance, decodes and encodes that list.
 * Other keys are skipped on read, and toJson writes "actions" alone.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_ScreenJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Screen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    override fun fromJson(reader: JsonReader): Device.Screen {
        var actions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "actions" and -1 for any other key. If "actions" appears
            // twice, the last list wins.
            when (reader.selectName(options)) {
                // A JSON null here throws instead of leaving actions unset.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the object had no "actions" key, so an empty object {} fails here.
        return Device.Screen(actions ?: throw Util.missingProperty("actions", "actions", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.Screen?) {
        // A null Screen cannot be written directly; it has to go through the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    /**
     * 35 is 21 for the prefix, 13 for "Device.Screen" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("Device.Screen")
        append(')')
    }
}
