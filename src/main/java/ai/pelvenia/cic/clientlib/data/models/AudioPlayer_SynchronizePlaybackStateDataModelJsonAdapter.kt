/*
 * Serializes SynchronizePlaybackStateDataModel as a JSON object with deviceId, event and
 * playbackState. Only deviceId is mandatory: a null value for it throws while it is being read,
 * and its absence throws when the model is built. The other two fields pass through as null when
 * they are missing or null. Unknown keys are skipped, and toJson writes all three names in a fixed
 * order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.PlaybackState
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.SynchronizePlaybackStateDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_SynchronizePlaybackStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SynchronizePlaybackStateDataModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceId", "event", "playbackState")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * This adapter is looked up from the same String class as stringAdapter. What makes deviceId
     * required and event optional is the null check in fromJson, not the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")

    private val nullablePlaybackStateAdapter: JsonAdapter<PlaybackState?> =
        moshi.adapter(PlaybackState::class.java, emptySet(), "playbackState")

    override fun fromJson(reader: JsonReader): SynchronizePlaybackStateDataModel {
        var deviceId: String? = null
        var event: String? = null
        var playbackState: PlaybackState? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId",
                            "deviceId",
                            reader
                        )
                    }
                }

                // Both a JSON null and a missing key leave event null, with no error.
                1 -> event = nullableStringAdapter.fromJson(reader)
                2 -> playbackState = nullablePlaybackStateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because only deviceId is required, the input {"deviceId":"d1"} alone yields a model with
        // a null event and a null playbackState.
        return SynchronizePlaybackStateDataModel(
            deviceId = deviceId
                ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            event = event,
            playbackState = playbackState
        )
    }

    override fun toJson(writer: JsonWriter, value: SynchronizePlaybackStateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.name("playbackState")
        nullablePlaybackStateAdapter.toJson(writer, value.playbackState)
        writer.endObject()
    }

    override fun toString(): String {
        // 67 is the exact length: a 21-character prefix, the 45-character type name and the
        // closing parenthesis.
        return buildString(67) {
            append("GeneratedJsonAdapter(").append("AudioPlayer.SynchronizePlaybackStateDataModel").append(')')
        }
    }
}
