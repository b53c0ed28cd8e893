/*
 * Converts JSON objects to and from SpeakerRecognizer.AppendSpeechSucceededDataModel with Moshi.
 * fromJson reads the object in one pass, matches each name against the options table by index, and
 * keeps values in local variables. It builds the model only after endObject, so all four fields
 * must be present and non-null. toJson writes the same four names in a fixed order. Both
 * directions reuse the string and int adapters that the Moshi instance resolves once at
 * construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_AppendSpeechSucceededDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.AppendSpeechSucceededDataModel>() {

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SpeakerRecognizer.AppendSpeechSucceededDataModel"})"
    }

    /**
     * Order matters because selectName returns a position in this list, so branches 0 to 3 map to
     * token, listSize, seq and speakerId; reordering the names without changing the branches would
     * put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "token",
        "listSize",
        "seq",
        "speakerId"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token"
    )

    /**
     * The listSize and seq fields share this adapter, in both reading and writing.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.java,
        emptySet(),
        "listSize"
    )

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.AppendSpeechSucceededDataModel {
        var token: String? = null
        var listSize: Int? = null
        var seq: Int? = null
        var speakerId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options gives -1, and that name is skipped along with its
            // value, so extra keys are ignored; if a key appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key is
                    // caught only after the loop by missingProperty.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }
                1 -> {
                    listSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "listSize",
                        "listSize",
                        reader
                    )
                }
                2 -> {
                    seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seq",
                        "seq",
                        reader
                    )
                }
                3 -> {
                    speakerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "speakerId",
                        "speakerId",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"token":"a","listSize":3,"seq":1} passes the loop but throws
        // missingProperty for speakerId here.
        return SpeakerRecognizer.AppendSpeechSucceededDataModel(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader
            ),
            listSize = listSize ?: throw Util.missingProperty(
                "listSize",
                "listSize",
                reader
            ),
            seq = seq ?: throw Util.missingProperty(
                "seq",
                "seq",
                reader
            ),
            speakerId = speakerId ?: throw Util.missingProperty(
                "speakerId",
                "speakerId",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeakerRecognizer.AppendSpeechSucceededDataModel?) {
        // Null input is rejected, so a caller that needs nullable values must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("listSize")
        intAdapter.toJson(writer, value.listSize)
        writer.name("seq")
        intAdapter.toJson(writer, value.seq)
        writer.name("speakerId")
        stringAdapter.toJson(writer, value.speakerId)
        writer.endObject()
    }
}
