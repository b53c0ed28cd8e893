/*
 * Reads and writes Device.DoNotDisturb as a JSON object through Moshi. Delegate adapters for the
 * string list, the Scheduled object and plain strings are resolved once, when the adapter is
 * constructed. fromJson collects the four fields by key in any order, skipping unknown keys, and
 * then builds the model. toJson writes actions, scheduled, expiredAt and state in that order.
 * Every field is required: a JSON null throws as soon as it is read, and a missing key throws once
 * the object has been closed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_DoNotDisturbJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.DoNotDisturb>() {

    private val options = JsonReader.Options.of("actions", "scheduled", "expiredAt", "state")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")

    private val scheduledAdapter: JsonAdapter<Device.Scheduled> =
        moshi.adapter(Device.Scheduled::class.java, emptySet(), "scheduled")

    /**
     * This single String adapter serves both expiredAt and state; the name passed here only labels
     * it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "expiredAt")

    override fun fromJson(reader: JsonReader): Device.DoNotDisturb {
        var actions: List<String>? = null
        var scheduled: Device.Scheduled? = null
        var expiredAt: String? = null
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch indices follow the order of names in options, so the two lists have to
            // change together.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> scheduled = scheduledAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheduled", "scheduled", reader)
                2 -> expiredAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiredAt", "expiredAt", reader)
                3 -> state =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right. For {"actions":[],"state":"on"}, the error names
        // scheduled, the first absent key, before expiredAt is ever checked.
        return Device.DoNotDisturb(
            actions ?: throw Util.missingProperty("actions", "actions", reader),
            scheduled ?: throw Util.missingProperty("scheduled", "scheduled", reader),
            expiredAt ?: throw Util.missingProperty("expiredAt", "expiredAt", reader),
            state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.DoNotDisturb?) {
        // Writing a null model fails outright; callers that need JSON null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("scheduled")
        scheduledAdapter.toJson(writer, value.scheduled)
        writer.name("expiredAt")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(41)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Device.DoNotDisturb")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
