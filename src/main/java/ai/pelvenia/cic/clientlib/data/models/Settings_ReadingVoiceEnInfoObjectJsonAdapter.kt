/*
 * Converts Settings.ReadingVoiceEnInfoObject to and from a JSON object with the keys "name",
 * "list" and "default". Reading stores each known key in a nullable local and skips unknown keys.
 * It builds the object only after the closing brace, so all three keys must be present and
 * non-null. The entries of "list" and the "default" value both go through the adapter Moshi
 * supplies for Settings.ReadingVoice, so they share one element format.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Settings_ReadingVoiceEnInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.ReadingVoiceEnInfoObject>() {
    /**
     * selectName returns a key's position in this list, so the 0, 1 and 2 branches in fromJson
     * depend on this order, and any other key gives -1.
     */
    private val options = JsonReader.Options.of("name", "list", "default")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfReadingVoiceAdapter: JsonAdapter<List<Settings.ReadingVoice>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Settings.ReadingVoice::class.java
            ), emptySet(), "list"
        )
    private val readingVoiceAdapter: JsonAdapter<Settings.ReadingVoice> =
        moshi.adapter(Settings.ReadingVoice::class.java, emptySet(), "defaultType")

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("Settings.ReadingVoiceEnInfoObject").append(')')
        }
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. Example:
     * {"name":"a","list":[]} ends the loop with defaultType still null and fails with a
     * missing-property error. {"name":null} fails as soon as that value is read.
     */
    override fun fromJson(reader: JsonReader): Settings.ReadingVoiceEnInfoObject {
        reader.beginObject()
        var name: String? = null
        var list: List<Settings.ReadingVoice>? = null
        var defaultType: Settings.ReadingVoice? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> list = listOfReadingVoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                // The JSON key is "default" but the property is defaultType, so both names are
                // passed into the error.
                2 -> defaultType = readingVoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultType", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings.ReadingVoiceEnInfoObject(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    /**
     * Output order is always name, list, default, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value: Settings.ReadingVoiceEnInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfReadingVoiceAdapter.toJson(writer, value.list)
        writer.name("default")
        readingVoiceAdapter.toJson(writer, value.defaultType)
        writer.endObject()
    }
}
