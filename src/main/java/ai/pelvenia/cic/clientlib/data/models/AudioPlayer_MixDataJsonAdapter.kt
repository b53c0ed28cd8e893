/*
 * Reads and writes an AudioPlayer.MixData as a JSON object with two required keys: cuePoints, a
 * list of integers, and transition, which goes to whatever adapter Moshi supplies for Transition.
 * fromJson stores both values in nullable locals while scanning and checks that each is present
 * after the object closes. toJson writes cuePoints first, then transition.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioPlayer_MixDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPlayer.MixData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cuePoints", "transition")
    /**
     * Long::class.javaObjectType requests boxed java.lang.Long elements, because a List type
     * argument cannot be the primitive long.
     */
    private val listOfLongAdapter = moshi.adapter<List<Long>>(
        Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType
        ), emptySet(), "cuePoints"
    )
    private val transitionAdapter = moshi.adapter<AudioPlayer.Transition>(AudioPlayer.Transition::class.java, emptySet(), "transition")
    override fun fromJson(reader: JsonReader): AudioPlayer.MixData {

        var cuePoints: List<Long>? = null
        var transition: AudioPlayer.Transition? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is cuePoints and 1 is transition, following options. A duplicated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list and is accepted. Only a JSON null for the
                    // whole list fails here.
                    cuePoints = listOfLongAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "cuePoints",
                            "cuePoints",
                            reader
                        )
                }
                1 -> {
                    transition = transitionAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "transition", "transition", reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in order, so an empty object {} fails on cuePoints before
        // transition is checked.
        return AudioPlayer.MixData(
            cuePoints = cuePoints ?: throw Util.missingProperty("cuePoints", "cuePoints", reader),
            transition = transition ?: throw Util.missingProperty("transition", "transition", reader),
        )
    }

    override fun toJson(writer: JsonWriter, data: AudioPlayer.MixData?) {
        // Null is refused rather than written as JSON null, so nullable callers need nullSafe().
        if (data == null) throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("cuePoints")
        listOfLongAdapter.toJson(writer, data.cuePoints)
        writer.name("transition")
        transitionAdapter.toJson(writer, data.transition)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 41: 21 prefix characters, plus 19 for AudioPlayer.MixData, plus 1 for
        // the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("AudioPlayer.MixData")
            append(')')
        }
    }
}
