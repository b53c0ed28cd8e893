/*
 * Converts SpeakerRecognizer.StartRegistrationFailedDataModel to and from a JSON object whose only
 * member is the string "token", using Moshi. Reading matches names against a fixed options table,
 * and both directions pass the string itself to an adapter that is taken from the Moshi instance
 * once, when the adapter is built.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_StartRegistrationFailedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.StartRegistrationFailedDataModel>() {
    /**
     * Index 0 of this table is what selectName returns for "token"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.StartRegistrationFailedDataModel {
        reader.beginObject()

        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "token" appears twice, the later value overwrites the earlier one. A JSON
                // null throws instead of being stored.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the closing brace is read, so a missing "token" is reported
        // here and not partway through the object.
        return SpeakerRecognizer.StartRegistrationFailedDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeakerRecognizer.StartRegistrationFailedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 72 is the exact length: a 21-character prefix, the 50-character type name
        // and the closing parenthesis.
        return buildString(72) {
            append("GeneratedJsonAdapter(").append("SpeakerRecognizer.StartRegistrationFailedDataModel").append(')')
        }
    }
}
