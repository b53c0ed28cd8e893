/*
 * Converts a display state between a JSON object and Pelvenia.DisplayStateDataModel, handing each
 * field's value to a child adapter obtained from the Moshi instance passed in. fromJson reads the
 * four fields in any order into local nullable variables and skips unknown names. It checks the
 * required fields only after the object closes. toJson writes the same four names in a fixed
 * order. The options built once here map each known name to the index that the when branches in
 * fromJson test.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_DisplayStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.DisplayStateDataModel>() {
    /**
     * The index order here is what fromJson's when branches match against (token is 0, foreground
     * is 3), so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "orientation", "displayElements", "foreground")
    private val tokenAdapter: JsonAdapter<Pelvenia.DisplayStateDataModel.Token> = moshi.adapter(Pelvenia.DisplayStateDataModel.Token::class.java, emptySet(),
            "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "orientation")
    private val listOfDisplayElementAdapter: JsonAdapter<List<Pelvenia.DisplayStateDataModel.DisplayElement>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Pelvenia.DisplayStateDataModel.DisplayElement::class.java
            ), emptySet(), "displayElements")
    /**
     * Unlike the three adapters above, a JSON null read through this one is kept as a null
     * foreground rather than turned into an error.
     */
    private val nullableForegroundAdapter:
    JsonAdapter<Pelvenia.DisplayStateDataModel.Foreground?> =
        moshi.adapter(Pelvenia.DisplayStateDataModel.Foreground::class.java, emptySet(),
                "foreground")

    override fun fromJson(reader: JsonReader): Pelvenia.DisplayStateDataModel {
        var token: Pelvenia.DisplayStateDataModel.Token? = null
        var orientation: String? = null
        var displayElements: List<Pelvenia.DisplayStateDataModel.DisplayElement>? = null
        var foreground: Pelvenia.DisplayStateDataModel.Foreground? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; a key repeated in the input is
            // simply read again, so its last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent key is only caught
                // later by missingProperty after the loop.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
                        "orientation", reader)
                2 -> displayElements = listOfDisplayElementAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayElements", "displayElements", reader)
                3 -> foreground = nullableForegroundAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the closing brace, so for
        // {"token":{...},"orientation":"landscape"} the whole object is consumed and then
        // missingProperty reports displayElements.
        reader.endObject()
        // foreground passes through unchecked, so an input with no foreground key builds a model
        // whose foreground is null.
        return Pelvenia.DisplayStateDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                displayElements = displayElements ?: throw Util.missingProperty("displayElements", "displayElements", reader),
                foreground = foreground)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.DisplayStateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("displayElements")
        listOfDisplayElementAdapter.toJson(writer, value.displayElements)
        writer.name("foreground")
        nullableForegroundAdapter.toJson(writer, value.foreground)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("Pelvenia.DisplayStateDataModel").append(')')
    }
}
