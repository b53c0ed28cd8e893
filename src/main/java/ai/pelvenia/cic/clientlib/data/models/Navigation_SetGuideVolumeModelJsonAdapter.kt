/*
 * Maps Navigation.SetGuideVolumeModel to and from a JSON object whose single required member,
 * volume, is an integer. fromJson reads it through an adapter for the primitive int type and
 * builds the model only after the object is closed. toJson writes the one field back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_SetGuideVolumeModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.SetGuideVolumeModel>() {
    private val intAdapter: JsonAdapter<Int>
    private val options: JsonReader.Options

    init {
        this.options = JsonReader.Options.of("volume")
        // Integer.TYPE asks Moshi for the primitive int adapter, so the value must be a JSON
        // number that fits in an int. A fractional or out-of-range number makes reading fail.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet(), "volume")
    }

    override fun toString(): String {
        val sb = StringBuilder(52)
        // 52 = 21 for the prefix + 30 for "Navigation.SetGuideVolumeModel" + 1 for ')'.
        sb.append("GeneratedJsonAdapter(").append("Navigation.SetGuideVolumeModel")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Navigation.SetGuideVolumeModel {
        reader.beginObject()
        // A nullable Int lets "not yet seen" be told apart from a real volume of 0.
        var volume: Int? = null
        while (reader.hasNext()) {
            val i = reader.selectName(this.options)
            if (i != -1) {
                if (i == 0) {
                    volume = this.intAdapter.fromJson(reader)
                    if (volume == null) {
                        throw Util.unexpectedNull("volume", "volume", reader)
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        if (volume != null) {
            return Navigation.SetGuideVolumeModel(volume)
        }
        throw Util.missingProperty("volume", "volume", reader)
    }

    override fun toJson(writer: JsonWriter, value: Navigation.SetGuideVolumeModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("volume")
        intAdapter.toJson(writer, value.volume)
        writer.endObject()
    }
}
