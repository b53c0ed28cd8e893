/*
 * Turns Speaker.VolumeStateDataModel into a JSON object with an integer "volume" and a boolean
 * "muted", and parses such an object back. Each field has its own adapter from Moshi, and the
 * options table maps each key to the index used while reading. Parsing fills nullable locals and
 * checks that both are present only after the object has been fully consumed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Speaker_VolumeStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Speaker.VolumeStateDataModel>() {
    /**
     * "volume" gives 0 and "muted" gives 1. Other names give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("volume", "muted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "volume")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "muted")

    override fun fromJson(reader: JsonReader): Speaker.VolumeStateDataModel {
        reader.beginObject()

        var volume: Int? = null
        var muted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> volume = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volume", "volume", reader)
                // For {"muted":true,"muted":false} the second assignment wins, so muted ends up
                // false.
                1 -> muted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muted", "muted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key, even when the unknown value is an object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"volume":5} passes the volume check and then throws missingProperty for muted.
        return Speaker.VolumeStateDataModel(
            volume = volume ?: throw Util.missingProperty("volume", "volume", reader),
            muted = muted ?: throw Util.missingProperty("muted", "muted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Speaker.VolumeStateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("volume")
        // No range is checked here. Whatever Int the model holds, a negative one included, is
        // written as it is.
        intAdapter.toJson(writer, value.volume)
        writer.name("muted")
        booleanAdapter.toJson(writer, value.muted)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 = 21 prefix characters + 28 for "Speaker.VolumeStateDataModel" + 1 for ')'.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("Speaker.VolumeStateDataModel").append(')')
        }
    }
}
