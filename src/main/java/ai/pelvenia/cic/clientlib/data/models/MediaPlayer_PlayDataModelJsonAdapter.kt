/*
 * Wraps a single required "mediaItem" object as the play data model. Both directions delegate the
 * nested object to Moshi's adapter for MediaItem, so its own rules about required keys apply
 * inside. The key is required: a JSON null or a missing key both end in an exception. Every other
 * key is ignored.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayDataModelJsonAdapter(moshi: Moshi) : 
        JsonAdapter<MediaPlayer.PlayDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mediaItem")

    private val mediaItemAdapter: JsonAdapter<MediaPlayer.MediaItem> =
            moshi.adapter(MediaPlayer.MediaItem::class.java, emptySet(), "mediaItem")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayDataModel? {
        var mediaItem: MediaPlayer.MediaItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // selectName has only one option here, so any key other than "mediaItem" takes
                    // the -1 branch.
                    mediaItem = mediaItemAdapter.fromJson(reader) ?: 
                            throw Util.unexpectedNull("mediaItem", "mediaItem", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaPlayer.PlayDataModel(
                mediaItem = mediaItem ?: 
                        throw Util.missingProperty("mediaItem", "mediaItem", reader))
    }

    /**
     * Writes exactly one key; a null model throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, model: MediaPlayer.PlayDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaItem")
        mediaItemAdapter.toJson(writer, model.mediaItem)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix + 25 for "MediaPlayer.PlayDataModel" + 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MediaPlayer.PlayDataModel").append(')')
    }
}
