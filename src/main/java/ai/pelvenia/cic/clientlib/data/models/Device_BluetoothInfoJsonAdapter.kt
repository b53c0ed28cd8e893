/*
 * Reads and writes Device.BluetoothInfo as a JSON object with five required keys through Moshi.
 * name, address and role share one String delegate, while connected and availableServiceClassList
 * get Boolean and list-of-string delegates, and all of them are resolved once in the constructor.
 * fromJson gathers each key into a nullable local and skips unknown keys. It constructs the object
 * only after the closing brace, when every key has been found. toJson emits the keys in the same
 * order as the options table.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Device.BluetoothInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_BluetoothInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BluetoothInfo>() {
    /**
     * Indices 0 to 4 map to name, address, connected, role and availableServiceClassList;
     * reordering this list without changing the when branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "connected",
            "role", "availableServiceClassList")
    /**
     * This one String adapter is reused for name, address and role.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType, emptySet(), "connected")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "availableServiceClassList")

    override fun fromJson(reader: JsonReader): BluetoothInfo {
        var name: String? = null
        var address: String? = null
        var connected: Boolean? = null
        var role: String? = null
        var availableServiceClassList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"name":"x","extra":1}, "name" returns 0 and is read, while "extra" returns -1,
            // so both its name and its value are skipped and the reader sits at the next key.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> connected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connected", "connected", reader)
                3 -> role = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("role", "role", reader)
                4 -> availableServiceClassList = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableServiceClassList", "availableServiceClassList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order: if both name and address are absent,
        // missingProperty names "name", because the elvis checks run from top to bottom.
        return BluetoothInfo(
                name = name
                        ?: throw Util.missingProperty("name", "name", reader),
                address = address
                        ?: throw Util.missingProperty("address", "address", reader),
                connected = connected
                        ?: throw Util.missingProperty("connected", "connected", reader),
                role = role
                        ?: throw Util.missingProperty("role", "role", reader),
                availableServiceClassList = availableServiceClassList
                        ?: throw Util.missingProperty("availableServiceClassList", "availableServiceClassList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BluetoothInfo?) {
        // Null input throws rather than writing JSON null; callers that need null output must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("connected")
        booleanAdapter.toJson(writer, value.connected)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("availableServiceClassList")
        listOfStringAdapter.toJson(writer, value.availableServiceClassList)
        writer.endObject()
    }

    /**
     * Returns the fixed label "GeneratedJsonAdapter(Device.BluetoothInfo)", which is useful in
     * debug output.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("Device.BluetoothInfo")
            append(')')
        }
    }
}
