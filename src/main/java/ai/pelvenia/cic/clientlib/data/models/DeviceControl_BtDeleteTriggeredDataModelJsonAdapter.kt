/*
 * Converts DeviceControl.BtDeleteTriggeredDataModel to and from a JSON object with the keys
 * deviceId, name, address, connected and role. fromJson reads the keys in any order into local
 * variables, branching on the index that selectName returns from options. It builds the model only
 * after the object closes. deviceId is required, and the other four fields may be null or absent.
 * toJson writes all five keys in a fixed order through the same delegate adapters, which are
 * looked up once from the Moshi instance.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtDeleteTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtDeleteTriggeredDataModel>() {
    /**
     * The positions here must match the branches in fromJson, with deviceId at 0 through role at
     * 4. Reordering these names without also reordering the branches would send values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "name", "address",
            "connected", "role")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "connected")

    override fun fromJson(reader: JsonReader): DeviceControl.BtDeleteTriggeredDataModel {
        var deviceId: String? = null
        var name: String? = null
        var address: String? = null
        var connected: Boolean? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for deviceId fails here, while a missing key is caught
                // only when the model is built below. If a key repeats, its last value wins.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId", "deviceId", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
                3 -> connected = nullableBooleanAdapter.fromJson(reader)
                4 -> role = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.BtDeleteTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                name = name,
                address = address,
                connected = connected,
                role = role
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtDeleteTriggeredDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("connected")
        nullableBooleanAdapter.toJson(writer, value.connected)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    /**
     * The capacity of 62 is the exact output length: 21 characters for the prefix, 40 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtDeleteTriggeredDataModel")
                .append(')')
    }
}
