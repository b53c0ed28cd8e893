/*
 * Converts a Settings.ReadingSpeedJpInfoObject to and from a JSON object whose "default" key holds
 * the defaultType property. fromJson reads the keys, in any order, into nullable locals and builds
 * the object only after the closing brace, so a key that is absent or explicitly null throws
 * rather than yielding a partial value. toJson writes the three keys in the fixed order name,
 * list, default. Nested reading speeds, alone or in the list, go through adapters taken from the
 * Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Settings_ReadingSpeedJpInfoObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings.ReadingSpeedJpInfoObject>() {

    /**
     * The index order here is what the when branches in fromJson match on: 0 is name, 1 is list, 2
     * is default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list", "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val listOfReadingSpeedAdapter: JsonAdapter<List<Settings.ReadingSpeed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Settings.ReadingSpeed::class.java),
            emptySet(), "list")

    private val readingSpeedAdapter: JsonAdapter<Settings.ReadingSpeed> =
        moshi.adapter(Settings.ReadingSpeed::class.java, emptySet(), "defaultType")

    override fun fromJson(reader: JsonReader): Settings.ReadingSpeedJpInfoObject {
        var name: String? = null
        var list: List<Settings.ReadingSpeed>? = null
        var defaultType: Settings.ReadingSpeed? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, so skipName
            // must run before skipValue; a repeated key simply overwrites the earlier value, so
            // the last one wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An empty JSON array is accepted as the list; only a JSON null is rejected.
                1 -> list = listOfReadingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                2 -> defaultType = readingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultType", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"name":"A","list":[],"x":1} the unknown x is skipped, but default never
        // appeared, so this throws instead of returning.
        return Settings.ReadingSpeedJpInfoObject(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader),
                defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReadingSpeedJpInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfReadingSpeedAdapter.toJson(writer, value.list)
        writer.name("default")
        readingSpeedAdapter.toJson(writer, value.defaultType)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(55)
            .append("GeneratedJsonAdapter(").append("Settings.ReadingSpeedJpInfoObject")
            .append(')')
            .toString()
}
