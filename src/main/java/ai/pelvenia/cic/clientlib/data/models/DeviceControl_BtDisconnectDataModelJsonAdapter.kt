/*
 * Maps DeviceControl.BtDisconnectDataModel to and from a JSON object whose keys name, address,
 * connected and role are all optional. fromJson collects whichever known keys appear, in any
 * order, and skips unknown ones. It then constructs the model after endObject, so any absent key
 * stays null, and an empty object yields a model of four nulls. toJson writes all four keys in a
 * fixed order, and whether null values appear in the output depends on the writer's serializeNulls
 * setting.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_BtDisconnectDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtDisconnectDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "connected",
            "role")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * The boxed Boolean type lets connected hold null, which matches the model's nullable field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "connected")

    override fun fromJson(reader: JsonReader): DeviceControl.BtDisconnectDataModel {
        var name: String? = null
        var address: String? = null
        var connected: Boolean? = null
        var role: String? = null
        reader.beginObject()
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
        return DeviceControl.BtDisconnectDataModel(
                name = name,
                address = address,
                connected = connected,
                role = role
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.BtDisconnectDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
     * 57 is the sum of 21 prefix characters, 35 characters for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("DeviceControl.BtDisconnectDataModel").append(')')
    }
}
