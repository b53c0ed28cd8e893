/*
 * Reads and writes SpeakerRecognizer.StartRegistrationDataModel as a JSON object holding one
 * required string, token, using Moshi's String adapter. Any other keys in the input are skipped.
 * The model is built only once the object is closed and token has been found.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeakerRecognizer_StartRegistrationDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpeakerRecognizer.StartRegistrationDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.StartRegistrationDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for token and -1 for anything else. For -1, both the name and the
            // value are skipped so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                    reader)
            }
        }
        reader.endObject()
        // An object such as {}, or one with only unknown keys, reaches this check with token still
        // null and fails as a missing property.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return SpeakerRecognizer.StartRegistrationDataModel(
            token = token
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SpeakerRecognizer.StartRegistrationDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String {
        // 66 equals 21 prefix characters plus 44 for the type name plus the closing parenthesis.
        return StringBuilder(66)
            .append("GeneratedJsonAdapter(")
            .append("SpeakerRecognizer.StartRegistrationDataModel")
            .append(')')
            .toString()
    }
}
