/*
 * Converts Settings.ReadingVoiceKrInfoObject to and from a JSON object with the keys "name",
 * "list" and "default", where the Kotlin property defaultType is stored under the JSON key
 * "default". The three delegate adapters are built once from the Moshi instance and reused on
 * every call. fromJson collects each field into a local and builds the object only after
 * endObject, while toJson writes the three keys in a fixed order. All three fields are required,
 * so an explicit JSON null or an absent key throws.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
internal class Settings_ReadingVoiceKrInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.ReadingVoiceKrInfoObject>() {
    /**
     * The index of each name here is the branch number in fromJson: "name" is 0, "list" is 1 and
     * "default" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list", "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val listOfReadingVoiceAdapter: JsonAdapter<List<Settings.ReadingVoice>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Settings.ReadingVoice::class.java),
            emptySet(), "list")

    /**
     * "defaultType" is only the property name shown in error messages; the JSON key that is read
     * and written is "default".
     */
    private val readingVoiceAdapter: JsonAdapter<Settings.ReadingVoice> =
            moshi.adapter(Settings.ReadingVoice::class.java, emptySet(), "defaultType")

    /**
     * The capacity is the exact length: 21 characters of prefix, 33 for the type name and 1 for
     * ')' make 55.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("Settings.ReadingVoiceKrInfoObject").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings.ReadingVoiceKrInfoObject {
        var name: String? = null
        var list: List<Settings.ReadingVoice>? = null
        var defaultType: Settings.ReadingVoice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options return -1; a repeated key is read again, and its last value
            // wins.
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, before the rest
                // of the object is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> list = listOfReadingVoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)
                2 -> defaultType = readingVoiceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("defaultType", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are found only here, after the whole object is consumed; for example
        // {"name":"a","list":[]} throws missingProperty for defaultType.
        return Settings.ReadingVoiceKrInfoObject(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader),
                defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReadingVoiceKrInfoObject?) {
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
