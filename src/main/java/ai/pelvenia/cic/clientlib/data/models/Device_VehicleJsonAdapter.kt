/*
 * Reads and writes Device.Vehicle as a JSON object with one required string field, "linkType".
 * Other keys are skipped on input. A null value throws as soon as it is read, while an absent key
 * throws only once the object has ended.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_VehicleJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Vehicle>() {
    private val options = JsonReader.Options.of("linkType")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "linkType")
    override fun fromJson(reader: JsonReader): Device.Vehicle {
        // This stays null until the key is seen, which is how an absent key is detected at the
        // end.
        var linkType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkType", "linkType",
                        reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.Vehicle(linkType ?: throw Util.missingProperty("linkType", "linkType", reader))
    }

    /**
     * Passing null throws a NullPointerException, so callers with nullable values need this
     * adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Device.Vehicle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkType")
        stringAdapter.toJson(writer, value.linkType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 is 21 characters for the prefix, 14 for "Device.Vehicle" and 1 for ")".
        val stringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("Device.Vehicle").append(')')
        return stringBuilder.toString()
    }
}
