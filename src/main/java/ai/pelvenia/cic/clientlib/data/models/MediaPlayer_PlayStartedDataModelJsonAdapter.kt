/*
 * Reads and writes a MediaPlayer.PlayStartedDataModel as a two-key JSON object through Moshi.
 * fromJson accepts keys in any order and collects them in local nullables, then builds the model,
 * so both token and offsetInMilliseconds must appear with non-null values. toJson writes the same
 * two names in a fixed order using the delegate adapters created once from the Moshi instance.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayStartedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlayStartedDataModel>() {

    /**
     * selectName returns positions in this list, so 0 is token and 1 is offsetInMilliseconds;
     * reordering it means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayStartedDataModel {
        reader.beginObject()
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    // On -1 selectName has not consumed the unknown name, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input is still null here and fails through missingProperty.
        return MediaPlayer.PlayStartedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: MediaPlayer.PlayStartedDataModel?) {
        model ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, model.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, model.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 54 is 21 characters of prefix, 32 of type name and 1 for the closing
        // parenthesis.
        return StringBuilder(54).append("GeneratedJsonAdapter(").append("MediaPlayer.PlayStartedDataModel").append(')').toString()
    }
}
