/*
 * Maps Navigation.TurnOnModel to and from a JSON object whose only field is the required string
 * "target". Reading gathers the value into a local while ignoring unrelated keys, then checks
 * after endObject that it was present. Writing fails fast on a null model and otherwise emits
 * exactly one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_TurnOnModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.TurnOnModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): Navigation.TurnOnModel {
        reader.beginObject()
        var navTarget: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate "target" replaces an earlier one. An explicit null aborts
                // parsing here instead of being treated as absent.
                0 -> navTarget = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} ends with navTarget null and throws missingProperty at this point.
        return Navigation.TurnOnModel(navTarget ?: throw Util.missingProperty("target", "target", reader))
    }

    override fun toJson(writer: JsonWriter, value: Navigation.TurnOnModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * Capacity 44 equals 21 prefix characters plus 22 for "Navigation.TurnOnModel" plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("Navigation.TurnOnModel").append(')') }
}
