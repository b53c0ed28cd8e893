/*
 * Maps SpeakerRecognizer.Text to and from a JSON object with an integer "seq" and a string "text".
 * Reading accepts the two members in any order and ignores unknown names. Both members must be
 * present, because the model is built only after the closing brace. Writing always emits seq
 * first, then text.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_TextJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.Text>() {
    /**
     * The positions here drive the when below: "seq" gives 0 and "text" gives 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seq", "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seq")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.Text {
        reader.beginObject()

        var seq: Int? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the value reads as null, unexpectedNull throws. A repeated key keeps the last
                // value.
                0 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both members are required. For {} the seq check runs first, so the error names seq even
        // though text is missing too.
        return SpeakerRecognizer.Text(
            seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeakerRecognizer.Text?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seq")
        intAdapter.toJson(writer, value.seq)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 prefix characters + 22 for "SpeakerRecognizer.Text" + 1 for ')'.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("SpeakerRecognizer.Text").append(')')
        }
    }
}
