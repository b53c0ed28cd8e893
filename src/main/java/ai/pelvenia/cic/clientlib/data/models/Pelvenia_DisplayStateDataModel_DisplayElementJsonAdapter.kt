/*
 * Converts a single display element between a JSON object and DisplayElement, whose only property
 * is a token handled by the Token adapter from Moshi. fromJson ignores every other key, and toJson
 * writes an object holding just the token. Any extra input keys are therefore lost on a round
 * trip.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Pelvenia.DisplayStateDataModel.DisplayElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_DisplayStateDataModel_DisplayElementJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.DisplayStateDataModel.DisplayElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val tokenAdapter: JsonAdapter<Pelvenia.DisplayStateDataModel.Token> = moshi.adapter(Pelvenia.DisplayStateDataModel.Token::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): DisplayElement {
        var token: Pelvenia.DisplayStateDataModel.Token? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Options holds one name, so the result is 0 for "token" and -1 for anything else.
            when (reader.selectName(options)) {
                // A null token value throws here; an object with no token key, such as {}, reaches
                // endObject and then fails in missingProperty.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayElement(
                token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value: DisplayElement?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("Pelvenia.DisplayStateDataModel.DisplayElement").append(')')
    }
}
