/*
 * Reads and writes a Settings.ReadingSpeedKrInfoObject as a JSON object with keys name, list and
 * default, where "default" maps to the defaultType property. Parsing accepts the keys in any
 * order, skips unknown ones, and constructs the object only once the whole JSON object is
 * consumed, so a missing or null key fails the read. Writing emits all three keys in a fixed
 * order. The list elements and the default entry are handled by reading-speed adapters resolved
 * from Moshi when the adapter is built.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Settings_ReadingSpeedKrInfoObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings.ReadingSpeedKrInfoObject>() {

    /**
     * The when in fromJson relies on this order: name is 0, list is 1, default is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list", "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val listOfReadingSpeedAdapter: JsonAdapter<List<Settings.ReadingSpeed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Settings.ReadingSpeed::class.java),
            emptySet(), "list")

    private val readingSpeedAdapter: JsonAdapter<Settings.ReadingSpeed> =
        moshi.adapter(Settings.ReadingSpeed::class.java, emptySet(), "defaultType")

    override fun fromJson(reader: JsonReader): Settings.ReadingSpeedKrInfoObject {
        var name: String? = null
        var list: List<Settings.ReadingSpeed>? = null
        var defaultType: Settings.ReadingSpeed? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the unmatched key is still pending, so it must be skipped by skipName before
            // skipValue discards its value; if a key appears twice, the later value replaces the
            // earlier.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An empty array passes this check and becomes an empty list; only a literal null
                // throws.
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
        // For {"list":[],"default":{"key":"k","name":"n"}} the name was never read, so this throws
        // instead of building the object.
        return Settings.ReadingSpeedKrInfoObject(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader),
                defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReadingSpeedKrInfoObject?) {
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
            .append("GeneratedJsonAdapter(").append("Settings.ReadingSpeedKrInfoObject")
            .append(')')
            .toString()
}
