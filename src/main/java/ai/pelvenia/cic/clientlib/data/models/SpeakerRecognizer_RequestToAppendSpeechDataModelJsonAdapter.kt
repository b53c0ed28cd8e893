/*
 * Maps SpeakerRecognizer.RequestToAppendSpeechDataModel to and from a JSON object with six
 * required fields. Four are strings (token, expectedLanguage, speakerId, text) and two are
 * integers (listSize, seq). Reading walks the object once and sends each recognised key, by its
 * index in the options table, to a shared String or Int adapter. It then checks every field for
 * presence before calling the constructor. Writing emits the six keys in the same order as the
 * table, and unknown input keys are ignored and never written back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeakerRecognizer_RequestToAppendSpeechDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.RequestToAppendSpeechDataModel>() {
    /**
     * The index order here must match the when branches 0 to 5 in fromJson. Reordering one without
     * the other sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expectedLanguage", "listSize", "seq",
        "speakerId", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * One Int adapter serves both listSize and seq, so both must appear in the JSON as numbers
     * that can be read as Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "listSize")

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.RequestToAppendSpeechDataModel {
        var token: String? = null
        var expectedLanguage: String? = null
        var listSize: Int? = null
        var seq: Int? = null
        var speakerId: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values, so {"seq":1,"seq":2} yields seq 2. A JSON
            // null for any known key throws unexpectedNull immediately.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> expectedLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectedLanguage",
                    "expectedLanguage", reader)
                2 -> listSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listSize", "listSize",
                    reader)
                3 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
                4 -> speakerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speakerId", "speakerId",
                    reader)
                5 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Presence checks run in declaration order, so when several fields are missing the error
        // names the first of them, for example token before text.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (expectedLanguage == null) {
            throw Util.missingProperty("expectedLanguage", "expectedLanguage", reader)
        }
        if (listSize == null) {
            throw Util.missingProperty("listSize", "listSize", reader)
        }
        // The checked Int is copied into a val so the constructor receives a non-null value.
        val listSizeNotNull = listSize
        if (seq == null) {
            throw Util.missingProperty("seq", "seq", reader)
        }
        val seqNotNull = seq
        if (speakerId == null) {
            throw Util.missingProperty("speakerId", "speakerId", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return SpeakerRecognizer.RequestToAppendSpeechDataModel(
            token = token,
            expectedLanguage = expectedLanguage,
            listSize = listSizeNotNull,
            seq = seqNotNull,
            speakerId = speakerId,
            text = text
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SpeakerRecognizer.RequestToAppendSpeechDataModel?) {
        // A null model is rejected instead of being written as JSON null. Callers who want null
        // output must call nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("expectedLanguage")
        stringAdapter.toJson(writer, value_.expectedLanguage)
        writer.name("listSize")
        intAdapter.toJson(writer, value_.listSize)
        writer.name("seq")
        intAdapter.toJson(writer, value_.seq)
        writer.name("speakerId")
        stringAdapter.toJson(writer, value_.speakerId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        // 70 is exactly 21 prefix characters, 48 for the type name and one closing parenthesis.
        return StringBuilder(70)
            .append("GeneratedJsonAdapter(")
            .append("SpeakerRecognizer.RequestToAppendSpeechDataModel")
            .append(')')
            .toString()
    }
}
