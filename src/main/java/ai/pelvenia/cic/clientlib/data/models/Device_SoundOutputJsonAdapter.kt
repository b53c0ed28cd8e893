/*
 * Reads and writes Device.SoundOutput as a JSON object that holds one required string under
 * "type". Unknown keys are skipped while reading. A null or absent "type" raises an error instead
 * of building the object.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_SoundOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Device.SoundOutput>() {
    private val options = JsonReader.Options.of("type")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    override fun fromJson(reader: JsonReader): Device.SoundOutput {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 ("type") is handled; -1 covers every other key. If "type" appears more
            // than once, the last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an input such as {} is fully consumed before the
        // missing-property error is thrown.
        return Device.SoundOutput(type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.SoundOutput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 characters for the prefix, 18 for "Device.SoundOutput" and 1 for
        // ")".
        val stringBuilder = StringBuilder(40)
        stringBuilder.append("GeneratedJsonAdapter(").append("Device.SoundOutput").append(')')
        return stringBuilder.toString()
    }
}
