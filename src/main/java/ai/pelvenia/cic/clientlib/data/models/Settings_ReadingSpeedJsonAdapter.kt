/*
 * Converts Settings.ReadingSpeed to and from a JSON object with the two required string keys "key"
 * and "name". A single string adapter serves both fields. fromJson collects them into nullable
 * locals and builds the value only after the object closes, so an absent or null field throws.
 * toJson writes key and then name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Settings_ReadingSpeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings.ReadingSpeed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    override fun fromJson(reader: JsonReader): Settings.ReadingSpeed {
        var key: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1 and is left unconsumed, hence skipName then
            // skipValue; for example {"key":"k","name":"n","extra":true} gives ReadingSpeed(key =
            // k, name = n). A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must have been seen by now; {"key":"k"} alone reaches here with name still
        // null and throws.
        return Settings.ReadingSpeed(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReadingSpeed?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("Settings.ReadingSpeed")
            .append(')')
            .toString()
}
