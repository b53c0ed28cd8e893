/*
 * Converts an UpdateDataModel to and from a JSON object whose only key is configuration, a map of
 * strings to strings. Reading skips every other key. Both an explicit null and a missing
 * configuration are rejected, so a built model always holds a map. Writing emits just that one
 * field.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Settings.UpdateDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Settings_UpdateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDataModel>() {
    /**
     * Since this holds a single name, selectName yields 0 for configuration and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "configuration")

    override fun fromJson(reader: JsonReader): UpdateDataModel {
        reader.beginObject()
        var configuration: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, while a missing key is caught only after
                // endObject, so the two failures come from different points.
                0 -> configuration = mapOfStringStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("configuration",
                        "configuration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value in front of the reader for the
                    // next selectName call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateDataModel(
            configuration = configuration ?: throw Util.missingProperty("configuration",
                "configuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        // The map is passed to the map adapter as a whole, which writes it as a nested JSON
        // object.
        mapOfStringStringAdapter.toJson(writer,
            value.configuration)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 prefix characters plus the 24-character type name plus the closing parenthesis equals
        // the capacity of 46.
        return StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("Settings.UpdateDataModel")
            .append(')')
            .toString()
    }
}
