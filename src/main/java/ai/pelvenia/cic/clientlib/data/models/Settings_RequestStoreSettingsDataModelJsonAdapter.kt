/*
 * Converts Settings.RequestStoreSettingsDataModel to and from a JSON object with the keys
 * "configuration", "location" and "voiceType", all of them optional. fromJson has no null or
 * missing-key checks, so any key that is absent or null stays null in the model. toJson always
 * emits all three names. Whether a null field then appears as an explicit JSON null or is dropped
 * depends on the writer's serializeNulls setting.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
internal class Settings_RequestStoreSettingsDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.RequestStoreSettingsDataModel>() {
    /**
     * The index of each name here is the branch number in fromJson: "configuration" is 0,
     * "location" is 1 and "voiceType" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configuration", "location",
            "voiceType")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "configuration")

    /**
     * Nested location objects are decoded by whatever adapter Moshi supplies for
     * Settings.LocationObject.
     */
    private val nullableLocationObjectAdapter: JsonAdapter<Settings.LocationObject?> =
            moshi.adapter(Settings.LocationObject::class.java, emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "voiceType")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Settings.RequestStoreSettingsDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings.RequestStoreSettingsDataModel {
        var configuration: Map<String, String>? = null
        var location: Settings.LocationObject? = null
        var voiceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is stored as is, so {"voiceType":null} and {} produce the same
                // model.
                0 -> configuration = nullableMapOfStringStringAdapter.fromJson(reader)
                1 -> location = nullableLocationObjectAdapter.fromJson(reader)
                2 -> voiceType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped whole, so extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field can fail here: an empty object {} yields a model with all three fields null.
        return Settings.RequestStoreSettingsDataModel(
                configuration = configuration,
                location = location,
                voiceType = voiceType
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.RequestStoreSettingsDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when the value is null, and the nullable delegate then writes a
        // null value.
        writer.name("configuration")
        nullableMapOfStringStringAdapter.toJson(writer, value.configuration)
        writer.name("location")
        nullableLocationObjectAdapter.toJson(writer, value.location)
        writer.name("voiceType")
        nullableStringAdapter.toJson(writer, value.voiceType)
        writer.endObject()
    }
}
