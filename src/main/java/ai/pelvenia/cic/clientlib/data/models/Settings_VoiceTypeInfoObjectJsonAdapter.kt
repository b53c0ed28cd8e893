/*
 * Converts Settings.VoiceTypeInfoObject to and from a JSON object with the keys name, list and
 * default, using adapters taken from the given Moshi. All three fields are required. fromJson
 * rejects a null value as it reads and a missing key once the object has ended. The JSON key
 * default maps to the Kotlin property defaultType, so error reports carry both names. toJson
 * writes the same three keys in the same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Settings_VoiceTypeInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.VoiceTypeInfoObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "list", "default")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * Types.newParameterizedType builds List<VoiceType> at runtime, because a plain class literal
     * loses the element type to erasure. Moshi needs that element type to pick an adapter for each
     * entry.
     */
    private val listOfVoiceTypeAdapter: JsonAdapter<List<Settings.VoiceTypeInfoObject.VoiceType>> = moshi.adapter<List<Settings.VoiceTypeInfoObject.VoiceType>>(Types.newParameterizedType(List::class.java, Settings.VoiceTypeInfoObject.VoiceType::class.java), emptySet(), "list")
    /**
     * The last argument, defaultType, is the property name, while the JSON key that uses this
     * adapter is default.
     */
    private val voiceTypeAdapter: JsonAdapter<Settings.VoiceTypeInfoObject.VoiceType> = moshi.adapter<Settings.VoiceTypeInfoObject.VoiceType>(Settings.VoiceTypeInfoObject.VoiceType::class.java, emptySet(), "defaultType")

    override fun fromJson(reader: JsonReader): Settings.VoiceTypeInfoObject {
        var name: String? = null
        var list: List<Settings.VoiceTypeInfoObject.VoiceType>? = null
        var defaultType: Settings.VoiceTypeInfoObject.VoiceType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> list = listOfVoiceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                // unexpectedNull takes the property name first and the JSON name second, so
                // {"default":null} is reported as defaultType at key default.
                2 -> defaultType = voiceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultType", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in the order name, list, defaultType. An empty object {}
        // therefore fails on name first.
        return Settings.VoiceTypeInfoObject(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader),
                defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.VoiceTypeInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfVoiceTypeAdapter.toJson(writer, value.list)
        // The key is written as default, matching the name fromJson reads, so a round trip keeps
        // defaultType.
        writer.name("default")
        voiceTypeAdapter.toJson(writer, value.defaultType)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(Settings.VoiceTypeInfoObject), and 50 is only the initial
     * builder capacity.
     */
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("Settings.VoiceTypeInfoObject")
            append(')')
        }
    }
}
