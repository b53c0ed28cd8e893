/*
 * Converts Device.ScreenBrightness to and from a JSON object with the keys "actions", "min", "max"
 * and "value" using Moshi. fromJson matches each key against a fixed options table, decodes the
 * value with a delegate adapter, and builds the object only after the whole JSON object has been
 * read. toJson writes all four keys in a fixed order, whatever order they had on input.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_ScreenBrightnessJsonAdapter(moshi: Moshi) : JsonAdapter<Device.ScreenBrightness>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "min", "max", "value")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    /**
     * One Int adapter, looked up once at construction, serves min, max and value alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "min")
    override fun fromJson(reader: JsonReader): Device.ScreenBrightness {
        var actions: List<String>? = null
        var min: Int? = null
        var max: Int? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, for example "max" gives 2, or -1 for an
            // unknown key. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than being stored, so a null never
                // reaches the constructor.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                2 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                3 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after endObject, so a missing key, such as no "max", throws here
        // even when the other three keys were read.
        return Device.ScreenBrightness(actions ?: throw Util.missingProperty("actions", "actions", reader), min ?: throw Util.missingProperty("min", "min", reader), max ?: throw Util.missingProperty("max", "max", reader), value ?: throw Util.missingProperty("value_", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: Device.ScreenBrightness?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 45 fits the result exactly: 21 characters of prefix, 23 of type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("Device.ScreenBrightness")
        append(')')
    }
}
