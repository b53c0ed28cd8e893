/*
 * Converts Device.Power to and from a JSON object holding a required "actions" string list and a
 * required "state" string. fromJson loops over the object's names, dispatches each one by its
 * index in options and checks for nulls and missing keys. toJson writes "actions" then "state"
 * through the same adapters that reading uses.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_PowerJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Power>() {

    /**
     * Indexes 0 and 1 in the when of fromJson refer to these names by position, so adding or
     * reordering names means changing those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actions", "state")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.Power {
        var actions: List<String>? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for either key throws immediately with the key name. If a key appears
                // twice, the last value wins.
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
        // For example {"actions":["toggle"],"state":"off"} gives Power(actions=["toggle"],
        // state="off"), while {"actions":[]} throws for the missing "state". An empty list is
        // accepted.
        return Device.Power(
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    /**
     * Writing a null Power throws here instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, power: Device.Power?) {
        if (power == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, power.actions)
        writer.name("state")
        stringAdapter.toJson(writer, power.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Device.Power"})"
}
