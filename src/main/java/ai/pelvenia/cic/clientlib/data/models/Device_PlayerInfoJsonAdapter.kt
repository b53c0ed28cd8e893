/*
 * Converts Device.PlayerInfo to and from a JSON object of four optional strings. One String
 * adapter from Moshi serves all four fields in both directions. fromJson collects whatever names
 * appear and builds the object after the closing brace, and toJson writes all four names in a
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Device_PlayerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Device.PlayerInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "artistName", "trackTitle", "albumTitle")

    /**
     * Its results are used without a null check, so a JSON null for any of the four keys leaves
     * that property null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.PlayerInfo {
        var state: String? = null
        var artistName: String? = null
        var trackTitle: String? = null
        var albumTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers 0 to 3 follow the order of names in options. Any other key gives
            // -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> state =
                    nullableStringAdapter.fromJson(reader)
                1 -> artistName =
                    nullableStringAdapter.fromJson(reader)
                2 -> trackTitle =
                    nullableStringAdapter.fromJson(reader)
                3 -> albumTitle =
                    nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required. An empty object {} gives a PlayerInfo with all four properties
        // null, and a repeated key keeps its last value.
        return Device.PlayerInfo(
            state = state,
            artistName = artistName,
            trackTitle = trackTitle,
            albumTitle = albumTitle
        )
    }

    override fun toJson(writer: JsonWriter, playerInfo: Device.PlayerInfo?) {
        if (playerInfo == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        // Null properties go to the adapter as they are, so whether the name is written with a
        // null depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, playerInfo.state)
        writer.name("artistName")
        nullableStringAdapter.toJson(writer, playerInfo.artistName)
        writer.name("trackTitle")
        nullableStringAdapter.toJson(writer, playerInfo.trackTitle)
        writer.name("albumTitle")
        nullableStringAdapter.toJson(writer, playerInfo.albumTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Device.PlayerInfo"})"
}
