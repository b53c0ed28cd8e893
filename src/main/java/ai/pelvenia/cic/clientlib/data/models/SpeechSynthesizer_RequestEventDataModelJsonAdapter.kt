/*
 * Reads and writes SpeechSynthesizer.RequestEventDataModel as a JSON object with required strings
 * "text" and "lang" and optional "application" and "voiceType". Both required fields share one
 * non-null string adapter, and "voiceType" uses a nullable one. "application" goes to the adapter
 * Moshi supplies for SpeechSynthesizer.Application. fromJson collects fields in any key order into
 * locals and checks the required ones only after the object closes. toJson always writes all four
 * keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechSynthesizer_RequestEventDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechSynthesizer.RequestEventDataModel>() {
    /**
     * Each name's position here is the index selectName returns, so reordering this list means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "lang", "application",
        "voiceType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")
    private val nullableApplicationAdapter: JsonAdapter<SpeechSynthesizer.Application?> =
        moshi.adapter(SpeechSynthesizer.Application::class.java, emptySet(), "application")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "voiceType")

    override fun fromJson(reader: JsonReader): SpeechSynthesizer.RequestEventDataModel {
        reader.beginObject()
        var text: String? = null
        var lang: String? = null
        var application: SpeechSynthesizer.Application? = null
        var voiceType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                1 -> lang = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang",
                    "lang", reader)
                // A null or absent "application" both leave the model's application null.
                2 -> application = this.nullableApplicationAdapter.fromJson(reader)
                3 -> voiceType = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text":"hi"} passes the loop, then throws here with a missing-property error
        // for "lang".
        return SpeechSynthesizer.RequestEventDataModel(
            text = text ?: throw Util.missingProperty("text", "text", reader), lang = lang ?:
            throw Util.missingProperty("lang", "lang", reader),
            application = application, voiceType = voiceType
        )
    }

    override fun toJson(writer: JsonWriter, model: SpeechSynthesizer.RequestEventDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, model.text)
        writer.name("lang")
        this.stringAdapter.toJson(writer, model.lang)
        writer.name("application")
        this.nullableApplicationAdapter.toJson(writer, model.application)
        writer.name("voiceType")
        this.nullableStringAdapter.toJson(writer, model.voiceType)
        writer.endObject()
    }

    /**
     * 61 = 21 for the prefix, 39 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("SpeechSynthesizer.RequestEventDataModel")
            .append(')')
    }
}
