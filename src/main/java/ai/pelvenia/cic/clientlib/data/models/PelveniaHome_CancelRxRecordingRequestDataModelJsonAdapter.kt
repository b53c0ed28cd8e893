/*
 * Converts PelveniaHome.CancelRxRecordingRequestDataModel to and from a JSON object whose only
 * key, token, must hold a non-null string. fromJson scans keys with selectName, reads token
 * through the String adapter obtained from Moshi when the adapter is built, and discards unknown
 * keys. toJson always writes exactly one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter of PelveniaHome.CancelRxRecordingRequestDataModel.
 *
 * @see PelveniaHome.CancelRxRecordingRequestDataModel
 */
class PelveniaHome_CancelRxRecordingRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.CancelRxRecordingRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): PelveniaHome.CancelRxRecordingRequestDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the current key is token and -1 for anything else. A -1
            // key is skipped together with its value, so extra fields in the payload are
            // tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    // If token appears more than once, each read overwrites the previous one, so
                    // {"token":"a","token":"b"} yields b.
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token",
                                "token", reader)
                    }
                }
                -1 -> {
                    // skipName steps past the unmatched key and skipValue past its entire value,
                    // including any nested object, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks are needed because token starts as null and stays null when the key never
        // appears.
        return PelveniaHome.CancelRxRecordingRequestDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.CancelRxRecordingRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * The capacity is only an initial size hint for the builder, not a limit on the result.
     */
    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.CancelRxRecordingRequestDataModel").append(')')
        }
}
