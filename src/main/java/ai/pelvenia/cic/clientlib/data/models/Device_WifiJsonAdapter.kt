/*
 * Maps Device.Wifi to a JSON object with the keys actions, state and networks; each element of the
 * networks list goes through the adapter Moshi resolves for Device.WifiInfo. fromJson gathers the
 * three values in any key order, skips unknown keys, and requires all three once the object ends.
 * toJson writes them back in a fixed order. The property wifiInfos travels under the JSON key
 * networks, so both directions and the error messages must keep that pairing.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_WifiJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Wifi>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "state", "networks")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "actions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "state")
    /**
     * The element adapter is whatever Moshi resolves for Device.WifiInfo, so its rules for name
     * and connected apply to every network entry.
     */
    private val listOfWifiInfoAdapter: JsonAdapter<List<Device.WifiInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, Device.WifiInfo::class.java), emptySet<Annotation>(), "wifiInfos")

    override fun fromJson(reader: JsonReader): Device.Wifi {
        var actions: List<String>? = null
        var state: String? = null
        var wifiInfos: List<Device.WifiInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                // Error reports name both the property wifiInfos and the JSON key networks; a null
                // list fails here, while an empty array is accepted.
                2 -> wifiInfos = listOfWifiInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifiInfos", "networks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Device.Wifi(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                wifiInfos = wifiInfos ?: throw Util.missingProperty("wifiInfos", "networks", reader))
    }

    /**
     * Null is refused with a message that points to nullSafe(); otherwise all three keys are
     * written, and none is left out.
     */
    override fun toJson(writer: JsonWriter, wifi: Device.Wifi?) {
        if (wifi == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, wifi.actions)
        writer.name("state")
        stringAdapter.toJson(writer, wifi.state)
        writer.name("networks")
        listOfWifiInfoAdapter.toJson(writer, wifi.wifiInfos)
        writer.endObject()
    }

    override fun toString(): String {
        return (33).let {
            StringBuilder(it)
                .append("GeneratedJsonAdapter(")
                .append("Device.Wifi")
                .append(')').toString()
        }
    }
}
