/*
 * Converts Device.Channel, whose only field is an "actions" list of strings, to and from a one-key
 * JSON object using Moshi. Every other key in the input is read past and discarded, and an absent
 * "actions" key makes parsing fail instead of defaulting to an empty list.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Channel>() {
    private val options = JsonReader.Options.of("actions")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
	Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    override fun toString() = "GeneratedJsonAdapter(${"Device.Channel"})"
    override fun fromJson(reader: JsonReader): Device.Channel {
        var actions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
	"actions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with actions still null means the key was absent, since a null value
        // would have thrown in the loop; an empty JSON array still passes.
        return Device.Channel(
	    actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
	)
    }

    override fun toJson(writer: JsonWriter, value: Device.Channel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
