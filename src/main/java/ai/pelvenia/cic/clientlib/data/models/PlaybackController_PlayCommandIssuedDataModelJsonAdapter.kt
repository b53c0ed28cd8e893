/*
 * Converts PlayCommandIssuedDataModel to and from a JSON object with four optional keys: deviceId,
 * token, handover and offsetInMilliseconds. fromJson loops over the object's keys, maps each to
 * its option index and lets the delegate for that type read the value, skipping unknown keys;
 * toJson writes all four keys in that same order. One string delegate serves both deviceId and
 * token.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PlaybackController.Handover
import ai.pelvenia.cic.clientlib.data.models.PlaybackController.PlayCommandIssuedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_PlayCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlayCommandIssuedDataModel>() {

    /**
     * Option indices 0 to 3 match the when branches in fromJson, so the order here and there must
     * stay in step.
     */
    private val options = JsonReader.Options.of("deviceId", "token", "handover",
            "offsetInMilliseconds")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "deviceId")
    private val nullableHandoverAdapter = moshi.adapter<Handover?>(Handover::class.java,
            emptySet(), "handover")
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a null offset; a
     * number that is not a whole Int, such as 1.5, makes the read throw.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): PlayCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var token: String? = null
        var handover: Handover? = null
        var offsetInMilliseconds: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input {"token":"a","offsetInMilliseconds":3000,"x":1} the loop sets token to
                // a and offsetInMilliseconds to 3000, skips x, and leaves deviceId and handover
                // null.
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> handover = nullableHandoverAdapter.fromJson(reader)
                3 -> offsetInMilliseconds = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayCommandIssuedDataModel(
                deviceId = deviceId,
                token = token,
                handover = handover,
                offsetInMilliseconds = offsetInMilliseconds)
    }

    override fun toJson(writer: JsonWriter, value: PlayCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("handover")
        nullableHandoverAdapter.toJson(writer, value.handover)
        // A null offset reaches the writer as a null value, and serializeNulls decides whether the
        // key is kept in the output.
        writer.name("offsetInMilliseconds")
        nullableIntAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaybackController.PlayCommandIssuedDataModel" + ")"
    }
}
