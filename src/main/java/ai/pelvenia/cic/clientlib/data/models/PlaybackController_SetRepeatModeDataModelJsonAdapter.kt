/*
 * Converts PlaybackController.SetRepeatModeDataModel to and from a JSON object whose single key,
 * repeatMode, is a required string. fromJson skips any other key and rejects both a null and an
 * absent repeatMode, using different errors. toJson writes repeatMode alone.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Generated Moshi JsonAdapter for PlaybackController.SetRepeatModeDataModel.
 */
class PlaybackController_SetRepeatModeDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.SetRepeatModeDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("repeatMode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "repeatMode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PlaybackController.SetRepeatModeDataModel {
        reader.beginObject()
        var repeatMode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for repeatMode ends parsing at this point instead of leaving the
                // local null, so a later check cannot confuse it with a missing key.
                0 -> repeatMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatMode",
                    "repeatMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys such as {"x":[1,2],"repeatMode":"ONE"} are passed over whole,
                    // and repeatMode "ONE" is still read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null check runs after the closing brace, so an object without repeatMode, for
        // example {}, fails through Util.missingProperty.
        return PlaybackController.SetRepeatModeDataModel(
                repeatMode = repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode",
                        reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PlaybackController.SetRepeatModeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("repeatMode")
        // No null check is needed here, because the model's repeatMode property is non-null.
        stringAdapter.toJson(writer, value.repeatMode)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(63).append("GeneratedJsonAdapter(").append("PlaybackController.SetRepeatModeDataModel").append(')').toString()
}
