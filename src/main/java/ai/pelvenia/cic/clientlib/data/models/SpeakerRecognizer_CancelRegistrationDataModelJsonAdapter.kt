/*
 * Converts JSON objects to and from SpeakerRecognizer.CancelRegistrationDataModel with Moshi. The
 * token field is required and must be non-null. The statusCode field is optional, and when it is
 * absent or JSON null the model gets null. fromJson collects fields by their index in the options
 * table and then builds the model, and toJson writes both names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_CancelRegistrationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.CancelRegistrationDataModel>() {

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SpeakerRecognizer.CancelRegistrationDataModel"})"
    }

    /**
     * Index 0 is token and index 1 is statusCode, which must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "token",
        "statusCode"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token"
    )

    /**
     * This adapter is resolved for the boxed Int type, and its result is stored without a null
     * check.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.CancelRegistrationDataModel {
        var token: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }
                1 -> {
                    // Because there is no elvis check here, a JSON null leaves statusCode null,
                    // and an absent key keeps its initial null, so both cases give the same model.
                    statusCode = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only token is enforced: {"statusCode":404} throws missingProperty for token, while
        // {"token":"t"} yields statusCode = null.
        return SpeakerRecognizer.CancelRegistrationDataModel(
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader
            ),
            statusCode = statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeakerRecognizer.CancelRegistrationDataModel?) {
        // Null input is rejected, and callers must use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }
}
