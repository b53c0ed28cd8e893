/*
 * Maps a JSON object with one required text key, token, to and from
 * PelveniaHome.StartRxRecordingDataModel. fromJson skips every other key, rejects a null token at
 * once, and rejects an absent token after the object closes. toJson writes exactly that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_StartRxRecordingDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.StartRxRecordingDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): PelveniaHome.StartRxRecordingDataModel {
        // token stays null until its key is read. If the key appears twice, the last value wins.
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For {"token":"t","x":[1,2]}, the key x is skipped together with its whole
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()

        // Absence is detected only here, so an empty {} fails with a missing-property error for
        // token.
        return PelveniaHome.StartRxRecordingDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.StartRxRecordingDataModel?) {
        // Only non-null values can be written; nullable call sites need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.StartRxRecordingDataModel").append(')')
    }
}
