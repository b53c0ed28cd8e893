/*
 * Converts Device.BluetoothScanInfo to and from a JSON object with three required string keys:
 * name, address and role. Reading accepts them in any order and skips unknown keys, and writing
 * emits them in that fixed order. A single string adapter serves all three fields.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Device_BluetoothScanInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<Device.BluetoothScanInfo>() {
    /**
     * The position of each name is the case number selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "address",
            "role"
    )

    /**
     * Shared by name, address and role, despite the "name" label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
    )

    /**
     * For example, {"name":"x","address":"y"} reads fine until the object ends, then throws
     * missingProperty("role", "role"). A "role": null throws unexpectedNull as soon as that value
     * is read.
     */
    public override fun fromJson(reader: JsonReader): Device.BluetoothScanInfo {
        var name: String? = null
        var address: String? = null
        var role: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> address = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                2 -> role = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.BluetoothScanInfo(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    /**
     * Null is rejected here; callers needing nullable output must use nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value: Device.BluetoothScanInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("address")
        this.stringAdapter.toJson(writer, value.address)
        writer.name("role")
        this.stringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Device.BluetoothScanInfo)"
}
