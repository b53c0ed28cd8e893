/*
 * Converts Settings.ReportDataModel to and from a JSON object whose single key, "configuration",
 * holds a map of strings to strings. fromJson reads into a local and builds the model after
 * endObject, and toJson writes that one key. The map is required, so a null value or an absent key
 * throws.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
internal class Settings_ReportDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.ReportDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configuration")

    /**
     * Resolved once in the constructor and reused; the last argument is the property name used in
     * error messages.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "configuration")

    /**
     * 21 prefix characters, 24 for "Settings.ReportDataModel" and 1 for ')' give the capacity of
     * 46.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Settings.ReportDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings.ReportDataModel {
        var configuration: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"configuration":null} this throws unexpectedNull right away, whereas an
                // empty map {} is accepted.
                0 -> configuration = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configuration", "configuration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are dropped; for example {"configuration":{},"extra":1} yields an
                    // empty configuration.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {}, configuration is still null here, so missingProperty is thrown.
        return Settings.ReportDataModel(
                configuration = configuration ?: throw Util.missingProperty("configuration", "configuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReportDataModel?) {
        // A null model cannot be written; callers that need null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        mapOfStringStringAdapter.toJson(writer, value.configuration)
        writer.endObject()
    }
}
