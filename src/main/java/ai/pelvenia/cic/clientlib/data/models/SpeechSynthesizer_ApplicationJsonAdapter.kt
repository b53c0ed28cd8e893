/*
 * Maps SpeechSynthesizer.Application to and from a JSON object holding a single required string,
 * "id". Other keys are skipped on read and never written.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechSynthesizer_ApplicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechSynthesizer.Application>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): SpeechSynthesizer.Application {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A present but null "id" fails at once with an unexpected-null error naming the
                // property and the reader path. That happens before the missing-property check
                // after the loop.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpeechSynthesizer.Application(
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Only non-null values are written. Callers that need null output must wrap this adapter with
     * nullSafe(), which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, application: SpeechSynthesizer.Application?) {
        if (application == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, application.id)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the result: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SpeechSynthesizer.Application").append(')')
    }
}
