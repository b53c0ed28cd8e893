package ai.pelvenia.cic.clientlib.data.models.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeechSynthesizeApiGatewayBodyDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeechSynthesizeApiGatewayBodyDataModel>() {

    /**
     * The index of each name here must match the branch numbers in fromJson: 0 text, 1 speaker, 2
     * speed, 3 pitch, 4 alpha, 5 svcid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "speaker", "speed", "pitch", "alpha", "svcid")

    /**
     * One String adapter serves all five required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * This is the same String type as stringAdapter but is typed as nullable, so a JSON null for
     * svcid is kept instead of causing an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "svcid")

    override fun toJson(writer: JsonWriter, value: SpeechSynthesizeApiGatewayBodyDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("speaker")
        stringAdapter.toJson(writer, value.speaker)
        writer.name("speed")
        stringAdapter.toJson(writer, value.speed)
        writer.name("pitch")
        stringAdapter.toJson(writer, value.pitch)
        writer.name("alpha")
        stringAdapter.toJson(writer, value.alpha)
        writer.name("svcid")
        // svcid may be null here, unlike the five fields above it.
        nullableStringAdapter.toJson(writer, value.svcid)
        writer.endObject()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun fromJson(reader: JsonReader): SpeechSynthesizeApiGatewayBodyDataModel {
        var text: String? = null
        var speaker: String? = null
        var speed: String? = null
        var pitch: String? = null
        var alpha: String? = null
        var svcid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, in {"text":"hi","foo":1,...} the name "foo" returns -1, and its name
            // and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, so a null that remains after the loop
                    // means the key was absent.
                    text = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    speaker = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("speaker", "speaker", reader)
                }
                2 -> {
                    speed = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("speed", "speed", reader)
                }
                3 -> {
                    pitch = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pitch", "pitch", reader)
                }
                4 -> {
                    alpha = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("alpha", "alpha", reader)
                }
                5 -> {
                    // An explicit JSON null and a missing key both leave svcid null, so the two
                    // cases cannot be told apart afterwards.
                    svcid = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Required fields are checked only after endObject, in this order, so if both pitch and
        // alpha are missing, the error names pitch.
        text = text ?: throw Util.missingProperty("text", "text", reader)
        speaker = speaker ?: throw Util.missingProperty("speaker", "speaker", reader)
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
        pitch = pitch ?: throw Util.missingProperty("pitch", "pitch", reader)
        alpha = alpha ?: throw Util.missingProperty("alpha", "alpha", reader)

        // The arguments are positional, so this call depends on the constructor's parameter order
        // matching text, speaker, speed, pitch, alpha, svcid.
        return SpeechSynthesizeApiGatewayBodyDataModel(text, speaker, speed, pitch, alpha, svcid)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SpeechSynthesizeApiGatewayBodyDataModel" + ")"
    }
}
