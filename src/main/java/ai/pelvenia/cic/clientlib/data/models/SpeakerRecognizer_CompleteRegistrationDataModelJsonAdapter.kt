/*
 * Converts JSON objects to and from SpeakerRecognizer.CompleteRegistrationDataModel with Moshi,
 * where both token and speakerId are required and non-null. One string adapter serves both fields
 * for reading and writing. fromJson gathers values by options index during a single pass over the
 * object and builds the model after endObject, failing on a null or missing field. toJson writes
 * token and then speakerId.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_CompleteRegistrationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.CompleteRegistrationDataModel>() {

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SpeakerRecognizer.CompleteRegistrationDataModel"})"
    }

    /**
     * selectName returns 0 for token and 1 for speakerId, and the branches in fromJson rely on
     * this order.
     */
    private val options = JsonReader.Options.of(
        "token",
        "speakerId"
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.CompleteRegistrationDataModel {
        var token: String? = null
        var speakerId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }
                1 -> {
                    // A JSON null for speakerId fails here at once, while an absent speakerId
                    // fails only after the loop, through missingProperty.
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
        // For example, {"token":"t"} ends the loop with speakerId still null, so the constructor
        // is never reached and missingProperty is thrown for speakerId.
        return SpeakerRecognizer.CompleteRegistrationDataModel(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader
            ),
            speakerId = speakerId ?: throw Util.missingProperty(
                "speakerId",
                "speakerId",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeakerRecognizer.CompleteRegistrationDataModel?) {
        // Null input is rejected, and callers must wrap the adapter with nullSafe() to handle
        // nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("speakerId")
        stringAdapter.toJson(writer, value.speakerId)
        writer.endObject()
    }
}
