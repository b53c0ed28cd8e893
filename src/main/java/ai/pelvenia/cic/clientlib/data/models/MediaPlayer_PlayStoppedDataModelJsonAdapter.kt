/*
 * Reads and writes a MediaPlayer.PlayStoppedDataModel as a JSON object holding token and
 * offsetInMilliseconds. fromJson gathers the keys in any order into local nullables and builds the
 * model only after the object closes, so either key missing or null raises an exception. toJson
 * always emits both names, token first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayStoppedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlayStoppedDataModel>() {

    /**
     * Branch numbers in fromJson follow this list's order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayStoppedDataModel {
        reader.beginObject()
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        while (reader.hasNext()) {
            // Later duplicates of a key replace earlier values.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    // An unmatched name is left unread by selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after endObject, so a missing key is reported only once the whole
        // object has been read.
        return MediaPlayer.PlayStoppedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: MediaPlayer.PlayStoppedDataModel?) {
        model ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, model.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, model.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 54 covers the 21-character prefix, the 32-character type name and the
        // parenthesis.
        return StringBuilder(54).append("GeneratedJsonAdapter(").append("MediaPlayer.PlayStoppedDataModel").append(')').toString()
    }
}
