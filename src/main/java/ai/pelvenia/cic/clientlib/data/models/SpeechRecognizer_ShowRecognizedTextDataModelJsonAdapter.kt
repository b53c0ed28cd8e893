/*
 * Reads and writes SpeechRecognizer.ShowRecognizedTextDataModel as a JSON object with one required
 * string, "text". fromJson keeps that key, skips any other, then builds the model. toJson writes
 * only that key, so unknown keys are lost in a round trip.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechRecognizer_ShowRecognizedTextDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechRecognizer.ShowRecognizedTextDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun fromJson(reader: JsonReader): SpeechRecognizer.ShowRecognizedTextDataModel {
        reader.beginObject()
        var text: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "text" and -1 for any other name; a repeated "text" key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 ->
                    text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If text is still null here, the key never appeared, so this throws a missing-property
        // error instead of building a model.
        return SpeechRecognizer.ShowRecognizedTextDataModel(
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: SpeechRecognizer.ShowRecognizedTextDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, model.text)
        writer.endObject()
    }

    /**
     * Capacity 66 is the exact length: 21 characters of "GeneratedJsonAdapter(", 44 of the type
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("SpeechRecognizer.ShowRecognizedTextDataModel")
            .append(')')
    }
}
