/*
 * Converts Device.Microphone to and from a JSON object with an "actions" list of strings and a
 * "state" string, both required and non-null. fromJson reads the object's names once, in any
 * order, and passes each value to the adapter for its type. toJson writes both names in a fixed
 * order through the same two adapters, which are fetched from Moshi once, at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_MicrophoneJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Microphone>() {

    /**
     * selectName returns a name's position in this list, so the order here must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actions", "state")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.Microphone {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null for either key
            // throws at once rather than being stored.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "actions",
                    "actions",
                    reader
                )
                1 -> state = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "state",
                    "state",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and raises a missing-property error. For
        // example {"state":"on"} fails on "actions", while {"actions":["mute"],"state":"on","x":1}
        // yields a Microphone with "x" ignored.
        return Device.Microphone(
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    /**
     * A null Microphone is rejected here; callers that need to write null must use the nullSafe()
     * wrapper of this adapter.
     */
    override fun toJson(writer: JsonWriter, microphone: Device.Microphone?) {
        if (microphone == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, microphone.actions)
        writer.name("state")
        stringAdapter.toJson(writer, microphone.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Device.Microphone"})"
}
