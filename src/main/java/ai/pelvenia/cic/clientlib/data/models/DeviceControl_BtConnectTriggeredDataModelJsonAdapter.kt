/*
 * Converts a DeviceControl.BtConnectTriggeredDataModel to and from a JSON object that must carry a
 * deviceId string and may carry name, address, connected and role. fromJson accepts keys in any
 * order and dispatches on their index in options. It checks deviceId in two places: an explicit
 * JSON null fails as soon as it is read, and an absent key fails only after the object is closed.
 * toJson writes all five keys in a fixed order, with deviceId first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_BtConnectTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtConnectTriggeredDataModel>() {
    /**
     * Indices 0 to 4 here line up with the branches in fromJson, so reordering these names changes
     * which variable gets each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "name", "address", "connected", "role")

    /**
     * deviceId has its own non-null adapter, kept apart from the nullable one, so that a null can
     * be detected and rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "connected")

    override fun fromJson(reader: JsonReader): DeviceControl.BtConnectTriggeredDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var name: String? = null
        var address: String? = null
        var connected: Boolean? = null
        var role: String? = null
        // An absent optional key stays null, and for a duplicate key the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An input such as {"deviceId": null} throws at this point, and the error names
                // the key and the reader's path.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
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
        // If deviceId never appears, as in {"name":"x"}, missingProperty throws here, after the
        // whole object has already been consumed.
        return DeviceControl.BtConnectTriggeredDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId",
                        "deviceId", reader),
                name = name,
                address = address,
                connected = connected,
                role = role
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtConnectTriggeredDataModel?) {
        // A null model is rejected here rather than being written as a JSON null.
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

    override fun toString(): String {
        // The capacity is 21 characters of prefix, plus 41 of type name, plus 1 for the
        // parenthesis, which makes 63.
        return buildString(63) {
            append("GeneratedJsonAdapter(").append("DeviceControl.BtConnectTriggeredDataModel").append(')')
        }
    }
}
