/*
 * Converts a VOIP.VolumeObject to and from a JSON object holding one required integer under the
 * key "value". The int adapter is fetched from Moshi once in the constructor and reused by every
 * read and write.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VOIP_VolumeObjectJsonAdapter(moshi: Moshi) : JsonAdapter<VOIP.VolumeObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VOIP.VolumeObject").append(')')
    }

    override fun fromJson(reader: JsonReader): VOIP.VolumeObject {
        // Stays null until the key is read, which lets the check after endObject detect a missing
        // key; an explicit JSON null throws earlier, in the branch below.
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "value", such as {}, fails here with a missing-property error rather
        // than defaulting to 0.
        return VOIP.VolumeObject(
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.VolumeObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
