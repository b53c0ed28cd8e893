/*
 * Converts a DeviceControl.BtConnectDataModel to and from a JSON object with the keys name,
 * address, connected and role, none of which is required. fromJson reads the object once and
 * matches each key by its position in options. It hands each value to a string or boolean adapter,
 * both looked up from the Moshi instance at construction. toJson writes the same four keys back in
 * a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_BtConnectDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtConnectDataModel>() {
    /**
     * The positions in this list are the indices selectName returns, so the branches 0 to 3 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "connected", "role")

    /**
     * One adapter serves name, address and role, and a JSON null reads back as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Boolean::class.javaObjectType asks for the boxed type, so connected can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "connected")

    override fun fromJson(reader: JsonReader): DeviceControl.BtConnectDataModel {
        reader.beginObject()
        var name: String? = null
        var address: String? = null
        var connected: Boolean? = null
        var role: String? = null
        // An absent key leaves its variable null, and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> connected = nullableBooleanAdapter.fromJson(reader)
                3 -> role = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtConnectDataModel(
                name = name,
                address = address,
                connected = connected,
                role = role
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtConnectDataModel?) {
        // This method refuses a null model outright; writing a null needs the nullSafe wrapper
        // around this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("connected")
        // Whether a null field appears in the output depends on the writer's serializeNulls
        // setting.
        nullableBooleanAdapter.toJson(writer, value.connected)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 54 is the 21-character prefix, plus the 32-character type name, plus the
        // closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("DeviceControl.BtConnectDataModel")
                    .append(')')
        }
    }
}
