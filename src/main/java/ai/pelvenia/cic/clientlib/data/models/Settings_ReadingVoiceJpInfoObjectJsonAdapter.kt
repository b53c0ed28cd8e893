/*
 * Maps Settings.ReadingVoiceJpInfoObject to and from a JSON object keyed "name", "list" and
 * "default", with the same layout as Settings.ReadingVoiceEnInfoObject. Parsing gathers known keys
 * into nullable locals, drops unknown keys, and constructs the object after endObject, so all
 * three keys must be present and non-null. Every "list" entry and the "default" value are handled
 * by Moshi's adapter for Settings.ReadingVoice. Writing always emits all three keys.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class Settings_ReadingVoiceJpInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.ReadingVoiceJpInfoObject>() {
    /**
     * Branch indices in fromJson follow this order: "name" is 0, "list" is 1 and "default" is 2,
     * while unmatched keys return -1.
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
            append("GeneratedJsonAdapter(").append("Settings.ReadingVoiceJpInfoObject").append(')')
        }
    }

    /**
     * Fields may come in any order. Example: {"default":{...},"list":[...]} with no "name"
     * finishes the loop but then throws a missing-property error naming "name".
     */
    override fun fromJson(reader: JsonReader): Settings.ReadingVoiceJpInfoObject {
        reader.beginObject()
        var name: String? = null
        var list: List<Settings.ReadingVoice>? = null
        var defaultType: Settings.ReadingVoice? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> list = listOfReadingVoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                // Property defaultType is read from the JSON key "default", and the error carries
                // both names.
                2 -> defaultType = readingVoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultType", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value of an unknown key is skipped, including nested objects or
                    // arrays, so extra fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings.ReadingVoiceJpInfoObject(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    /**
     * Output order is fixed as name, list, default.
     */
    override fun toJson(writer: JsonWriter, value: Settings.ReadingVoiceJpInfoObject?) {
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
