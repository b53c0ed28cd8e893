/*
 * Converts an AudioPlayer.PlayFailedDataModel to and from a JSON object with token,
 * offsetInMilliseconds, errorCode and message. Four adapters are fetched from Moshi once in the
 * constructor and reused by every call: non-null and nullable String, primitive long, and the
 * ErrorCode type. fromJson scans the keys in any order into nullable locals and builds the model
 * after endObject, requiring the first three fields and treating message as optional. toJson
 * writes the four keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class AudioPlayer_PlayFailedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.PlayFailedDataModel>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this order, and the when branches in
     * fromJson are numbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
            "offsetInMilliseconds", "errorCode", "message")

    /**
     * Both reading and writing token use this adapter, and any null it returns while reading is
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "token")

    /**
     * Built from the primitive long type, so a JSON null for offsetInMilliseconds is rejected
     * through unexpectedNull below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "offsetInMilliseconds")

    /**
     * How an errorCode value maps to ErrorCode is decided entirely by the adapter Moshi supplies
     * for that type.
     */
    private val errorCodeAdapter: JsonAdapter<AudioPlayer.PlayFailedDataModel.ErrorCode> =
            moshi.adapter<AudioPlayer.PlayFailedDataModel.ErrorCode>(AudioPlayer.PlayFailedDataModel.ErrorCode::class.java,
            emptySet(), "errorCode")

    /**
     * Shares the String type with stringAdapter, but its results are kept even when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayFailedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        var errorCode: AudioPlayer.PlayFailedDataModel.ErrorCode? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
                1 -> {
                    // A JSON number such as 1500 is read into a Long here; only a literal null
                    // throws.
                    offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "offsetInMilliseconds", "offsetInMilliseconds", reader)
                }
                2 -> {
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorCode", "errorCode", reader)
                }
                3 -> {
                    // Missing and null message both end as null, since the local starts as null
                    // and nothing checks it.
                    message = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    // The name is still pending after selectName returns -1, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in argument order, so input lacking both token and errorCode
        // reports token first.
        return AudioPlayer.PlayFailedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty(
                        "offsetInMilliseconds", "offsetInMilliseconds", reader),
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader
                        ),
                message = message)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayFailedDataModel?) {
        if (value == null) {
            // A null model throws rather than producing a JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is 21 for the prefix, 31 for the type name and 1 for the closing parenthesis.
        return StringBuilder(53).append("GeneratedJsonAdapter(").append("AudioPlayer.PlayFailedDataModel").append(")").toString()
    }
}
