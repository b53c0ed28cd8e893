/*
 * Converts VOIP.MicObject to and from a JSON object whose only field, mute, is a required boolean
 * that is read and written through the boolean adapter obtained from Moshi.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VOIP_MicObjectJsonAdapter(moshi: Moshi) : JsonAdapter<VOIP.MicObject>() {
    /**
     * selectName gives 0 for mute and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mute")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mute")

    /**
     * The capacity of 36 is the exact length: 21 characters for the prefix, 14 for VOIP.MicObject
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VOIP.MicObject").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.MicObject {
        var _mute: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _mute = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mute", "mute", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated mute key keeps the last value read, and an absent key reaches this point as
        // null and throws.
        return VOIP.MicObject(
            mute = _mute ?: throw Util.missingProperty("mute", "mute", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.MicObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mute")
        booleanAdapter.toJson(writer, value.mute)
        writer.endObject()
    }
}
