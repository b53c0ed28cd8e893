/*
 * Reads and writes Device.WifiInfo as a JSON object with two required keys, name and connected,
 * using a String adapter and a Boolean adapter taken from Moshi at construction. fromJson holds
 * both values, skips unknown keys and builds the model only after endObject, so an absent key
 * fails with missingProperty and an explicit null fails at once with unexpectedNull.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_WifiInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Device.WifiInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "connected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "connected")

    override fun fromJson(reader: JsonReader): Device.WifiInfo {
        var name: String? = null
        var connected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated, the last value wins, because each match simply reassigns
                // the local variable.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> connected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connected", "connected", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so name must stay first and connected second to reach the
        // right constructor parameters.
        return Device.WifiInfo(
                name ?: throw Util.missingProperty("name", "name", reader),
                connected ?: throw Util.missingProperty("connected", "connected", reader))
    }

    /**
     * A null model is refused rather than written as JSON null; callers that need null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, info: Device.WifiInfo?) {
        if (info == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, info.name)
        writer.name("connected")
        booleanAdapter.toJson(writer, info.connected)
        writer.endObject()
    }

    override fun toString(): String {
        return (37).let {
            StringBuilder(it)
                .append("GeneratedJsonAdapter(")
                .append("Device.WifiInfo")
                .append(')').toString()
        }
    }
}
