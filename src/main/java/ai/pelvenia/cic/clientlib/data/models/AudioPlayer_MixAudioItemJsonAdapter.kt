/*
 * Maps an AudioPlayer.MixAudioItem to and from a JSON object of nine keys. Nested mixData and
 * stream values go to adapters that the supplied Moshi instance resolves for MixData and
 * BaseAudioStream. fromJson collects values into nullable locals while scanning keys in any order,
 * then checks required properties after endObject, so a missing key is found wherever it would
 * have appeared. Six properties are required. artImageUrl, headerText and titleSubText2 may be
 * null or absent. toJson writes every key in the declared order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_MixAudioItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPlayer.MixAudioItem>() {
    /**
     * The positions in this list are the indices matched in fromJson, from mixData at 0 to
     * titleSubText2 at 8. Reordering or inserting a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mixData",
        "stream",
        "audioItemId",
        "type",
        "artImageUrl",
        "headerText",
        "titleText",
        "titleSubText1",
        "titleSubText2"
    )

    private val mixDataAdapter: JsonAdapter<AudioPlayer.MixData> =
        moshi.adapter(AudioPlayer.MixData::class.java, emptySet(), "mixData")

    private val baseAudioStreamAdapter = moshi.adapter<AudioPlayer.BaseAudioStream>(AudioPlayer.BaseAudioStream::class.java, emptySet(), "stream")

    /**
     * This adapter serves the required strings. The ?: check after each use turns a null result
     * from a JSON null token into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "audioItemId")

    /**
     * It is the same String type as stringAdapter. This separate field is used only where a null
     * value is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "artImageUrl")

    override fun fromJson(reader: JsonReader): AudioPlayer.MixAudioItem {
        var mixData: AudioPlayer.MixData? = null
        var stream: AudioPlayer.BaseAudioStream? = null
        var audioItemId: String? = null
        var type: String? = null
        var artImageUrl: String? = null
        var headerText: String? = null
        var titleText: String? = null
        var titleSubText1: String? = null
        var titleSubText2: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A required key can fail at two points. If it is present with a JSON null,
            // unexpectedNull fails here. If it never appears, missingProperty fails after the
            // object closes.
            when (reader.selectName(options)) {
                0 -> {
                    mixData = mixDataAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "mixData",
                        "mixData",
                        reader
                    )
                }
                1 -> {
                    stream = baseAudioStreamAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "stream",
                        "stream",
                        reader
                    )
                }
                2 -> {
                    audioItemId = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("audioItemId", "audioItemId", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    // Optional properties keep whatever the adapter returns, including null, and
                    // stay null when the key is absent.
                    artImageUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    headerText = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    titleText = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("titleText", "titleText", reader)
                }
                7 -> {
                    titleSubText1 = stringAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("titleSubText1", "titleSubText1", reader)
                }
                8 -> {
                    titleSubText2 = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is consumed name first, then value, so the reader stays
                    // positioned for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required properties are checked in argument order. For example, an object with only
        // mixData, stream, audioItemId and type fails on titleText, which is the first remaining
        // required property. titleSubText1 is never reported.
        return AudioPlayer.MixAudioItem(
            mixData = mixData ?: throw Util.missingProperty("mixData", "mixData", reader),
            stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
            audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            artImageUrl = artImageUrl,
            headerText = headerText,
            titleText = titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
            titleSubText1 = titleSubText1 ?: throw Util.missingProperty("titleSubText1", "titleSubText1", reader),
            titleSubText2 = titleSubText2
        )
    }

    override fun toJson(writer: JsonWriter, item: AudioPlayer.MixAudioItem?) {
        // Null is refused rather than written as a JSON null.
        if (item == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("mixData")
        mixDataAdapter.toJson(writer, item.mixData)
        writer.name("stream")
        baseAudioStreamAdapter.toJson(writer, item.stream)
        writer.name("audioItemId")
        stringAdapter.toJson(writer, item.audioItemId)
        writer.name("type")
        stringAdapter.toJson(writer, item.type)
        // Optional values are passed through as null. Whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("artImageUrl")
        nullableStringAdapter.toJson(writer, item.artImageUrl)
        writer.name("headerText")
        nullableStringAdapter.toJson(writer, item.headerText)
        writer.name("titleText")
        stringAdapter.toJson(writer, item.titleText)
        writer.name("titleSubText1")
        stringAdapter.toJson(writer, item.titleSubText1)
        writer.name("titleSubText2")
        nullableStringAdapter.toJson(writer, item.titleSubText2)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 46 is exact: 21 characters for the prefix, 24 for
        // AudioPlayer.MixAudioItem and 1 for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("AudioPlayer.MixAudioItem")
            append(')')
        }
    }
}
