/*
 * Reads and writes Navigation.TurnOffModel as a JSON object holding one required string, "target".
 * fromJson skips every other key, keeps the last "target" value it sees, and throws if the key is
 * missing or its value is null. toJson refuses a null model and writes the single key back out.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_TurnOffModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.TurnOffModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): Navigation.TurnOffModel {
        reader.beginObject()
        var navTarget: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only entry in options, so every other key falls through to the -1
                // branch. A JSON null is rejected with unexpectedNull rather than being stored.
                0 -> navTarget = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with navTarget still null only when no "target" key was present at all.
        return Navigation.TurnOffModel(navTarget ?: throw
            Util.missingProperty("target", "target", reader))
    }

    override fun toJson(writer: JsonWriter, value: Navigation.TurnOffModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the type name and 1
     * for ')'.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("Navigation.TurnOffModel").append(')') }
}
