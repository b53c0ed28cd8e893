/*
 * Converts a Station to and from a JSON object with Moshi. fromJson reads keys one at a time and
 * stores "title" through a nullable String adapter. toJson writes that same single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultMusicServiceProviderAudioPlayer_StationJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Station>() {
    /**
     * selectName returns 0 for "title", the only entry here, and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Station {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null and a missing "title" both leave title null, so the Station is built
                // without error either way.
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultMusicServiceProviderAudioPlayer.Station(
                title = title
        )
    }

    override fun toJson(writer: JsonWriter,
            value: DefaultMusicServiceProviderAudioPlayer.Station?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity 68 is the exact length: 21 for the prefix, 46 for the type name and 1 for the
     * closing parenthesis. The builder therefore never has to grow.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append(
            "DefaultMusicServiceProviderAudioPlayer.Station"
        ).append(')')
    }
}
