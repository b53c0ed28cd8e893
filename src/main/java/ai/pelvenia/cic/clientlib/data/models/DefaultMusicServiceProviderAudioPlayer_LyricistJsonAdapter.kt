/*
 * Converts a Lyricist to and from a JSON object with one optional string, "name", using Moshi's
 * reader and writer. fromJson walks the object's names, keeps only "name" and discards the rest.
 * toJson always writes "name" and passes a null value on to the string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultMusicServiceProviderAudioPlayer_LyricistJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Lyricist>() {
    /**
     * Matching names against this prebuilt list makes selectName return index 0 for "name" and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Lyricist {
        // Stays null if the key is absent or holds JSON null; a repeated key overwrites it, so the
        // last occurrence wins.
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultMusicServiceProviderAudioPlayer.Lyricist(name)
    }

    override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Lyricist?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(69) {
            append("GeneratedJsonAdapter(")
            append("DefaultMusicServiceProviderAudioPlayer.Lyricist")
            append(')')
        }
    }
}
