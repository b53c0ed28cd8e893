/*
 * Reads and writes Device.Cellular as a JSON object with an "actions" string list and a "state"
 * string, passing each value to a Moshi sub-adapter resolved when this adapter is built. Parsing
 * fills two nullable locals in whatever key order the input uses and constructs the object once
 * the JSON object ends; writing emits "actions" and then "state".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_CellularJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Cellular>() {
    private val options = JsonReader.Options.of("actions", "state")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
	Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "state")
    override fun toString() = "GeneratedJsonAdapter(${"Device.Cellular"})"
    override fun fromJson(reader: JsonReader): Device.Cellular {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each match reassigns the local, so the last value wins.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
	"actions", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
	reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here never appeared in the input and raises a missing-property error;
        // an explicit JSON null was already rejected inside the loop.
        return Device.Cellular(
	    actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
	    state = state ?: throw Util.missingProperty("state", "state", reader)
	)
    }

    override fun toJson(writer: JsonWriter, value: Device.Cellular?) {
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
