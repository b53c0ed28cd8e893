/*
 * Converts Settings.RequestUpdateDataModel to and from a JSON object with Moshi, treating both
 * deviceId and the string-to-string configuration map as required. fromJson matches each name
 * against the options table by index and rejects an explicit JSON null for a field as soon as it
 * is read. After the object closes, it rejects any field that never appeared. toJson writes both
 * names in fixed order, using adapters looked up from the Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Settings_RequestUpdateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.RequestUpdateDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("deviceId", "configuration")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Builds the parameterized type Map<String, String>, so the adapter reads a JSON object whose
     * values must all be strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.javaObjectType), emptySet(), "configuration")

    override fun fromJson(reader: JsonReader): Settings.RequestUpdateDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var configuration: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, for example {"deviceId": null}, throws here with the field
                // name and reader path, separately from the missing-key check after the loop.
                0 -> deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "deviceId",
                                reader)
                1 -> configuration = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configuration", "configuration",
                                reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra keys in the input are
                    // accepted without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings.RequestUpdateDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                configuration = configuration
                        ?: throw Util.missingProperty("configuration", "configuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.RequestUpdateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        // Both values are non-null by type, so the non-nullable adapters are used directly.
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("configuration")
        mapOfStringStringAdapter.toJson(writer, value.configuration)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, useful in debugging output.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Settings.RequestUpdateDataModel").append(')')
    }
}
