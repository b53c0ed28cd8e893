/*
 * Maps Device.ScreenSharingInfo to and from a JSON object that holds an "actions" string list and
 * a "state" string. fromJson collects both keys in any order, skips unknown ones, and constructs
 * the object only after the closing brace, so both keys must be present and non-null. toJson emits
 * "actions" and then "state".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_ScreenSharingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Device.ScreenSharingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    /**
     * state is decoded as a plain string, and no check on which values are allowed is made here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "state")
    override fun fromJson(reader: JsonReader): Device.ScreenSharingInfo {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "actions" and 1 is "state", following the order given to options; -1
            // means the key matched neither.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                // A null state throws right away, naming "state" as both the property and the JSON
                // key.
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {"state":"x"}, the actions check fails first, so the error names "actions".
        return Device.ScreenSharingInfo(actions ?: throw Util.missingProperty("actions", "actions", reader), state ?: throw Util.missingProperty("state", "state", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.ScreenSharingInfo?) {
        // Non-null values only; wrapping this adapter with nullSafe handles null.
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
     * 46 is 21 for the prefix, 24 for "Device.ScreenSharingInfo" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("Device.ScreenSharingInfo")
        append(')')
    }
}
