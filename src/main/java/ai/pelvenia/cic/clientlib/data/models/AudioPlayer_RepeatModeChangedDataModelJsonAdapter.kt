/*
 * Maps AudioPlayer.RepeatModeChangedDataModel to and from a JSON object with one required string
 * member, repeatMode. fromJson reads the value through a String adapter obtained once from Moshi.
 * It rejects both an explicit null and a missing key, and it does not check the string against any
 * fixed set of modes.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_RepeatModeChangedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.RepeatModeChangedDataModel>() {
    /**
     * Only one name is listed, so selectName returns 0 for repeatMode and -1 for everything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("repeatMode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "repeatMode")

    override fun toString(): String {
        // 60 equals 21 for the prefix, plus 38 for the type name, plus 1 for the closing
        // parenthesis.
        val result = StringBuilder(60)
        result.append("GeneratedJsonAdapter(")
        result.append("AudioPlayer.RepeatModeChangedDataModel")
        result.append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): AudioPlayer.RepeatModeChangedDataModel {
        var repeatMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    repeatMode = stringAdapter.fromJson(reader)
                    if (repeatMode == null) {
                        // {"repeatMode":null} fails here, while {} fails later with
                        // missingProperty.
                        throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys are dropped, so {"repeatMode":"x","other":[1,2]} yields a model
                    // with repeatMode x.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (repeatMode == null) {
            throw Util.missingProperty("repeatMode", "repeatMode", reader)
        }
        return AudioPlayer.RepeatModeChangedDataModel(repeatMode)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.RepeatModeChangedDataModel?) {
        if (value == null) {
            // A null value throws instead of writing JSON null, and wrapping the adapter with
            // nullSafe() allows null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("repeatMode")
        stringAdapter.toJson(writer, value.repeatMode)
        writer.endObject()
    }
}
