/*
 * Converts a PlayExtraInfo to and from a JSON object with a single required boolean, "liked".
 * fromJson scans keys in any order and skips unknown ones, and only after endObject does it check
 * that "liked" was seen. toJson writes "liked" back as the only key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_PlayExtraInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.PlayExtraInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liked")

    /**
     * The primitive Boolean type is requested, so the property is required; the null check below
     * guards against the adapter handing back null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "liked")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.PlayExtraInfo {
        // Boxed so that null can mean "not yet seen". For example, {"other": 1} leaves it null and
        // ends in missingProperty.
        var liked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    liked = booleanAdapter.fromJson(reader)
                    if (liked == null) {
                        throw Util.unexpectedNull("liked", "liked", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultMusicServiceProviderAudioPlayer.PlayExtraInfo(
            liked = liked ?: throw Util.missingProperty("liked", "liked", reader)
        )
    }

    /**
     * A null PlayExtraInfo throws NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.PlayExtraInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("liked")
        booleanAdapter.toJson(writer, value.liked)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(74) {
            append("GeneratedJsonAdapter(")
            append("DefaultMusicServiceProviderAudioPlayer.PlayExtraInfo")
            append(')')
        }
    }
}
