/*
 * Converts Device.Bluetooth to and from a JSON object. The JSON keys "btlist" and "scanlist" map
 * onto bluetoothInfos and bluetoothScanInfos, and every other key matches its property name. While
 * reading, each value goes into a local nullable variable as the object's names are walked, and
 * the value is built only after the object closes, so key order in the input does not matter.
 * Lists and player info are delegated to adapters obtained from the Moshi instance at
 * construction. Writing emits all eight keys in one fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Device_BluetoothJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Bluetooth>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * or inserting names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "actions",
            "btlist",
            "scanlist",
            "state",
            "pairing",
            "scanning",
            "connecting",
            "playerInfo"
    )

    /**
     * The trailing name argument only labels this adapter in Moshi's error messages; this instance
     * serves only the actions field.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "actions"
    )

    private val listOfBluetoothInfoAdapter: JsonAdapter<List<Device.BluetoothInfo>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Device.BluetoothInfo::class.java),
            emptySet(),
            "bluetoothInfos"
    )

    private val listOfBluetoothScanInfoAdapter: JsonAdapter<List<Device.BluetoothScanInfo>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Device.BluetoothScanInfo::class.java),
            emptySet(),
            "bluetoothScanInfos"
    )

    /**
     * Shared by state, pairing, scanning and connecting, despite being labelled "state".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "state"
    )

    /**
     * Declared nullable because playerInfo is the one optional field: it may be absent or JSON
     * null.
     */
    private val nullablePlayerInfoAdapter: JsonAdapter<Device.PlayerInfo?> = moshi.adapter(
            Device.PlayerInfo::class.java,
            emptySet(),
            "playerInfo"
    )

    /**
     * Required fields fail in two ways: an explicit JSON null throws unexpectedNull at once,
     * naming both property and key, e.g. {"btlist": null} gives ("bluetoothInfos", "btlist"),
     * while a key never seen throws missingProperty only after the object ends. A repeated key
     * overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): Device.Bluetooth {
        var actions: List<String>? = null
        var bluetoothInfos: List<Device.BluetoothInfo>? = null
        var bluetoothScanInfos: List<Device.BluetoothScanInfo>? = null
        var state: String? = null
        var pairing: String? = null
        var scanning: String? = null
        var connecting: String? = null
        var playerInfo: Device.PlayerInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> actions = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                        "actions", reader)
                1 -> bluetoothInfos = this.listOfBluetoothInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bluetoothInfos", "btlist", reader)
                2 -> bluetoothScanInfos = this.listOfBluetoothScanInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bluetoothScanInfos", "scanlist", reader)
                3 -> state = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                4 -> pairing = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pairing", "pairing", reader)
                5 -> scanning = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scanning", "scanning", reader)
                6 -> connecting = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connecting",
                        "connecting", reader)
                // No null check here, so a JSON null and a missing key both leave playerInfo null.
                7 -> playerInfo = this.nullablePlayerInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object closes, so every key has been seen
        // before one is reported missing.
        reader.endObject()
        return Device.Bluetooth(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                bluetoothInfos = bluetoothInfos ?: throw Util.missingProperty("bluetoothInfos", "btlist", reader),
                bluetoothScanInfos = bluetoothScanInfos ?: throw Util.missingProperty("bluetoothScanInfos",
                        "scanlist", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                pairing = pairing ?: throw Util.missingProperty("pairing", "pairing", reader),
                scanning = scanning ?: throw Util.missingProperty("scanning", "scanning", reader),
                connecting = connecting ?: throw Util.missingProperty("connecting", "connecting", reader),
                playerInfo = playerInfo
                  )
    }

    public override fun toJson(writer: JsonWriter, value: Device.Bluetooth?) {
        if (value == null) {
            // Only a non-null value can be written here; a nullable Device.Bluetooth needs the
            // nullSafe wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actions")
        this.listOfStringAdapter.toJson(writer, value.actions)
        writer.name("btlist")
        this.listOfBluetoothInfoAdapter.toJson(writer, value.bluetoothInfos)
        writer.name("scanlist")
        this.listOfBluetoothScanInfoAdapter.toJson(writer, value.bluetoothScanInfos)
        writer.name("state")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("pairing")
        this.stringAdapter.toJson(writer, value.pairing)
        writer.name("scanning")
        this.stringAdapter.toJson(writer, value.scanning)
        writer.name("connecting")
        this.stringAdapter.toJson(writer, value.connecting)
        // A null playerInfo is still passed to its adapter, so whether the key appears in the
        // output follows the writer's null handling.
        writer.name("playerInfo")
        this.nullablePlayerInfoAdapter.toJson(writer, value.playerInfo)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(Device.Bluetooth)"
}
