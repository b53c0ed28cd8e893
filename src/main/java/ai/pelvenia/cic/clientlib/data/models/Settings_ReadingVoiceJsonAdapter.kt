/*
 * Converts Settings.ReadingVoice to and from a JSON object with two required string keys, "key"
 * and "name". One string adapter serves both fields. Parsing skips unknown keys and builds the
 * value only once both keys were seen, and writing emits "key" then "name".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Settings_ReadingVoiceJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.ReadingVoice>() {
    /**
     * Index 0 is "key" and index 1 is "name" in the when branches of fromJson, and any other key
     * gives -1.
     */
    private val options = JsonReader.Options.of("key", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("Settings.ReadingVoice").append(')')
        }
    }

    /**
     * Example: {"key":"k1","name":"A","x":1} yields ReadingVoice(key="k1", name="A") with "x"
     * skipped. {"key":"k1"} throws a missing-property error for name, and a null value for either
     * key throws at once.
     */
    override fun fromJson(reader: JsonReader): Settings.ReadingVoice {
        reader.beginObject()
        var key: String? = null
        var name: String? = null
        while (reader.hasNext()) {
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
        return Settings.ReadingVoice(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.ReadingVoice?) {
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
}
