/*
 * Reads and writes a Nozzle as a JSON object whose only known key, "likedByMe", holds an optional
 * boolean. fromJson scans the object once, ignores unknown keys and builds the Nozzle at the end.
 * toJson writes the key even when the value is null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultMusicServiceProviderAudioPlayer_NozzleJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Nozzle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("likedByMe")

    /**
     * Asking for the boxed java.lang.Boolean type gives an adapter that accepts JSON null, so
     * likedByMe can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "likedByMe")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Nozzle {
        var likedByMe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> likedByMe = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultMusicServiceProviderAudioPlayer.Nozzle(likedByMe)
    }

    /**
     * A null Nozzle is rejected outright; callers that want null output must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Nozzle?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("likedByMe")
        nullableBooleanAdapter.toJson(writer, value.likedByMe)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(67) {
            append("GeneratedJsonAdapter(")
            append("DefaultMusicServiceProviderAudioPlayer.Nozzle")
            append(')')
        }
    }
}
