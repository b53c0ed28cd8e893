/*
 * Converts AudioPlayer.PlayStartedDataModel to and from a JSON object that has a string "token"
 * and a long "offsetInMilliseconds". fromJson matches each name against one Options table, reads
 * its value with the String or Long adapter taken from Moshi at construction, and builds the model
 * after the object closes. toJson writes both names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlayStartedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlayStartedDataModel>() {
    /**
     * selectName returns a position in this list, so 0 is token and 1 is offsetInMilliseconds;
     * reordering the names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayStartedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; a repeated key keeps its last value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    // selectName gives -1 for names not in options, and both the name and its
                    // value are consumed so that extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is caught only here, e.g. {"token":"a"} throws missingProperty
        // for offsetInMilliseconds.
        return AudioPlayer.PlayStartedDataModel(
            token ?: throw Util.missingProperty("token", "token", reader),
            offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayStartedDataModel?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        val result = StringBuilder(54).append("GeneratedJsonAdapter(").append("AudioPlayer.PlayStartedDataModel")
        return result.append(')').toString()
    }
}
