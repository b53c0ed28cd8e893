/*
 * Converts Settings.RequestVersionSpecDataModel to and from a JSON object with Moshi, where all
 * four string fields are optional. A single nullable string adapter, looked up once with
 * clientName as its name hint, serves all four fields in both directions. fromJson maps each name
 * to its variable by its position in the options table. toJson writes the four names in the same
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Settings_RequestVersionSpecDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.RequestVersionSpecDataModel>() {
    /**
     * Positions 0 to 3 here must line up with the when branches in fromJson, because reordering
     * one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientName", "deviceVersion", "specVersion", "os")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientName")

    override fun fromJson(reader: JsonReader): Settings.RequestVersionSpecDataModel {
        reader.beginObject()
        var clientName: String? = null
        var deviceVersion: String? = null
        var specVersion: String? = null
        var os: String? = null

        // Keys may arrive in any order: absent keys stay null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientName = nullableStringAdapter.fromJson(reader)
                1 -> deviceVersion = nullableStringAdapter.fromJson(reader)
                2 -> specVersion = nullableStringAdapter.fromJson(reader)
                3 -> os = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised names are skipped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings.RequestVersionSpecDataModel(
                clientName = clientName,
                deviceVersion = deviceVersion,
                specVersion = specVersion,
                os = os
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.RequestVersionSpecDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is handed to the writer even when null; for example, an os of null goes
        // through the nullable adapter instead of being dropped here.
        writer.beginObject()
        writer.name("clientName")
        nullableStringAdapter.toJson(writer, value.clientName)
        writer.name("deviceVersion")
        nullableStringAdapter.toJson(writer, value.deviceVersion)
        writer.name("specVersion")
        nullableStringAdapter.toJson(writer, value.specVersion)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value.os)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, useful in debugging output.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("Settings.RequestVersionSpecDataModel").append(')')
    }
}
