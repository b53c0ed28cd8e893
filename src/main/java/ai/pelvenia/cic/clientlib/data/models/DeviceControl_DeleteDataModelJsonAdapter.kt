/*
 * Maps DeviceControl.DeleteDataModel to and from a JSON object whose only key, "target", may be
 * absent or null. fromJson never throws over target and passes null to the model when it has no
 * value. toJson always names the key and hands the value, null included, to the nullable adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_DeleteDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.DeleteDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): DeviceControl.DeleteDataModel {
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave target null, so the model can't tell
                // the two cases apart.
                0 -> target = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than target are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.DeleteDataModel(
                target = target
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.DeleteDataModel?) {
        // A null model throws; writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DeviceControl.DeleteDataModel").append(')')
    }
}
