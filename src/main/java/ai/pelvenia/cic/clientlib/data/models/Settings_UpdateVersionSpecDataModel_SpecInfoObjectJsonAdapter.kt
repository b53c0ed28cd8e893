/*
 * Converts Settings.UpdateVersionSpecDataModel.SpecInfoObject to and from a JSON object with
 * Moshi. The constructor asks the given Moshi for one adapter per field, and fromJson and toJson
 * hand each key's value to the matching adapter. Reading collects values into locals in whatever
 * key order the JSON uses, then builds the object after the closing brace. voiceType must be
 * present and non-null, while the six reading fields may be absent or null. Writing emits the keys
 * in one fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Settings_UpdateVersionSpecDataModel_SpecInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.UpdateVersionSpecDataModel.SpecInfoObject>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on it:
     * 0 is voiceType, 1 to 3 the reading voices, 4 to 6 the reading speeds. Reordering the list
     * without changing the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voiceType", "readingVoiceKr", "readingVoiceJp",
            "readingVoiceEn", "readingSpeedKr", "readingSpeedJp", "readingSpeedEn")
    /**
     * This adapter is typed non-null, so fromJson rejects a JSON null for voiceType instead of
     * storing it.
     */
    private val voiceTypeInfoObjectAdapter: JsonAdapter<Settings.VoiceTypeInfoObject> = moshi.adapter<Settings.VoiceTypeInfoObject>(Settings.VoiceTypeInfoObject::class.java, emptySet(), "voiceType")
    /**
     * The six adapters from here on are typed nullable, and fromJson stores whatever they return,
     * null included, without raising an error.
     */
    private val nullableReadingVoiceKrInfoObjectAdapter: JsonAdapter<Settings.ReadingVoiceKrInfoObject?> = moshi.adapter<Settings.ReadingVoiceKrInfoObject?>(Settings.ReadingVoiceKrInfoObject::class.java, emptySet(), "readingVoiceKr")
    private val nullableReadingVoiceJpInfoObjectAdapter: JsonAdapter<Settings.ReadingVoiceJpInfoObject?> = moshi.adapter<Settings.ReadingVoiceJpInfoObject?>(Settings.ReadingVoiceJpInfoObject::class.java, emptySet(), "readingVoiceJp")
    private val nullableReadingVoiceEnInfoObjectAdapter: JsonAdapter<Settings.ReadingVoiceEnInfoObject?> = moshi.adapter<Settings.ReadingVoiceEnInfoObject?>(Settings.ReadingVoiceEnInfoObject::class.java, emptySet(), "readingVoiceEn")
    private val nullableReadingSpeedKrInfoObjectAdapter: JsonAdapter<Settings.ReadingSpeedKrInfoObject?> = moshi.adapter<Settings.ReadingSpeedKrInfoObject?>(Settings.ReadingSpeedKrInfoObject::class.java, emptySet(), "readingSpeedKr")
    private val nullableReadingSpeedJpInfoObjectAdapter: JsonAdapter<Settings.ReadingSpeedJpInfoObject?> = moshi.adapter<Settings.ReadingSpeedJpInfoObject?>(Settings.ReadingSpeedJpInfoObject::class.java, emptySet(), "readingSpeedJp")
    private val nullableReadingSpeedEnInfoObjectAdapter: JsonAdapter<Settings.ReadingSpeedEnInfoObject?> = moshi.adapter<Settings.ReadingSpeedEnInfoObject?>(Settings.ReadingSpeedEnInfoObject::class.java, emptySet(), "readingSpeedEn")

    override fun fromJson(reader: JsonReader): Settings.UpdateVersionSpecDataModel.SpecInfoObject {
        // Every local starts as null so that a key absent from the JSON stays null after the loop.
        // Only voiceType is checked for that afterwards.
        var voiceType: Settings.VoiceTypeInfoObject? = null
        var readingVoiceKr: Settings.ReadingVoiceKrInfoObject? = null
        var readingVoiceJp: Settings.ReadingVoiceJpInfoObject? = null
        var readingVoiceEn: Settings.ReadingVoiceEnInfoObject? = null
        var readingSpeedKr: Settings.ReadingSpeedKrInfoObject? = null
        var readingSpeedJp: Settings.ReadingSpeedJpInfoObject? = null
        var readingSpeedEn: Settings.ReadingSpeedEnInfoObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value fails here through unexpectedNull. A missing key
                // fails later through missingProperty. For example, {"voiceType":null} stops at
                // this line, while {} stops when the object is built.
                0 -> voiceType = voiceTypeInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voiceType", "voiceType", reader)
                // If a key appears twice, the branch simply reassigns the local, so the last
                // occurrence wins.
                1 -> readingVoiceKr = nullableReadingVoiceKrInfoObjectAdapter.fromJson(reader)
                2 -> readingVoiceJp = nullableReadingVoiceJpInfoObjectAdapter.fromJson(reader)
                3 -> readingVoiceEn = nullableReadingVoiceEnInfoObjectAdapter.fromJson(reader)
                4 -> readingSpeedKr = nullableReadingSpeedKrInfoObjectAdapter.fromJson(reader)
                5 -> readingSpeedJp = nullableReadingSpeedJpInfoObjectAdapter.fromJson(reader)
                6 -> readingSpeedEn = nullableReadingSpeedEnInfoObjectAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a whole nested value, including objects and arrays, so an
                    // unknown key never leaves the reader in the middle of a value.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace once hasNext is false, which leaves the reader
        // positioned for the caller's next token.
        reader.endObject()
        return Settings.UpdateVersionSpecDataModel.SpecInfoObject(
                voiceType = voiceType ?: throw Util.missingProperty("voiceType", "voiceType", reader),
                readingVoiceKr = readingVoiceKr,
                readingVoiceJp = readingVoiceJp,
                readingVoiceEn = readingVoiceEn,
                readingSpeedKr = readingSpeedKr,
                readingSpeedJp = readingSpeedJp,
                readingSpeedEn = readingSpeedEn
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.UpdateVersionSpecDataModel.SpecInfoObject?) {
        if (value == null) {
            // A null top-level value is refused here. A caller that must write null wraps the
            // adapter with nullSafe, as the message says.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voiceType")
        voiceTypeInfoObjectAdapter.toJson(writer, value.voiceType)
        writer.name("readingVoiceKr")
        // Nullable fields go straight to their adapters. Whether a null becomes a JSON null or the
        // key is dropped depends on the writer's serializeNulls setting.
        nullableReadingVoiceKrInfoObjectAdapter.toJson(writer, value.readingVoiceKr)
        writer.name("readingVoiceJp")
        nullableReadingVoiceJpInfoObjectAdapter.toJson(writer, value.readingVoiceJp)
        writer.name("readingVoiceEn")
        nullableReadingVoiceEnInfoObjectAdapter.toJson(writer, value.readingVoiceEn)
        writer.name("readingSpeedKr")
        nullableReadingSpeedKrInfoObjectAdapter.toJson(writer, value.readingSpeedKr)
        writer.name("readingSpeedJp")
        nullableReadingSpeedJpInfoObjectAdapter.toJson(writer, value.readingSpeedJp)
        writer.name("readingSpeedEn")
        nullableReadingSpeedEnInfoObjectAdapter.toJson(writer, value.readingSpeedEn)
        writer.endObject()
    }

    override fun toString(): String {
        // 72 is only the initial builder capacity. The result reads
        // GeneratedJsonAdapter(Settings.UpdateVersionSpecDataModel.SpecInfoObject).
        return buildString(72) {
            append("GeneratedJsonAdapter(")
            append("Settings.UpdateVersionSpecDataModel.SpecInfoObject")
            append(')')
        }
    }
}
