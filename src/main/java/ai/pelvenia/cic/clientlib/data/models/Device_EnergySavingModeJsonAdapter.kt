/*
 * Maps Device.EnergySavingMode to and from a two-field JSON object, with actions as a list of
 * strings and state as a string. fromJson reads keys in any order, ignores unknown ones, and
 * builds the model only after the object closes. toJson always writes actions first and state
 * second. Both fields are required.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_EnergySavingModeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.EnergySavingMode>() {

    /**
     * Index 0 is actions and index 1 is state, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("actions", "state")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.EnergySavingMode {
        var actions: List<String>? = null
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"state":"off"}, reading succeeds, but this constructor call throws missingProperty
        // for actions. For {"actions":null}, the unexpectedNull check inside the loop throws
        // before this point is reached.
        return Device.EnergySavingMode(
            actions ?: throw Util.missingProperty("actions", "actions", reader),
            state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.EnergySavingMode?) {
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
     * The builder is only presized; appending past its initial capacity just grows it. The
     * resulting label is what the adapter shows when logged.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(45)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Device.EnergySavingMode")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
