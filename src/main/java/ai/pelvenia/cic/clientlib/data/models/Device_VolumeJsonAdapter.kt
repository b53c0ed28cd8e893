/*
 * Converts Device.Volume to and from a JSON object through Moshi. fromJson stores each known key
 * in a local nullable, in any order, and builds the model only after the object closes, so
 * required fields are checked once every key has been read. toJson writes the six keys back in a
 * fixed order. The member adapters are taken from the Moshi instance once, at construction, and
 * both directions share them. The property warningValue travels under the JSON key "warning".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_VolumeJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Volume>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson must
     * keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "min", "max", "value", "warning", "mute")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "actions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "min")
    /**
     * The boxed Int type lets JSON null be read and written; only the optional "warning" key uses
     * this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "warningValue")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "mute")

    override fun fromJson(reader: JsonReader): Device.Volume {
        var actions: List<String>? = null
        var min: Int? = null
        var max: Int? = null
        var value_: Int? = null
        var warningValue: Int? = null
        var mute: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but null fails here with unexpectedNull, while an
                // absent one fails later with missingProperty; a repeated key overwrites the
                // earlier value.
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                2 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                3 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                // "warning" and "mute" may be null or absent, and in both cases they stay null in
                // the result; an explicit null after a real value clears that value.
                4 -> warningValue = nullableIntAdapter.fromJson(reader)
                5 -> mute = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"actions":[],"min":0,"max":10,"value":5} yields a Volume with warningValue
        // and mute set to null, while dropping "max" throws here.
        return Device.Volume(
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader),
            warningValue = warningValue,
            mute = mute
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.Volume?) {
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
        writer.name("warning")
        nullableIntAdapter.toJson(writer, value.warningValue)
        writer.name("mute")
        nullableBooleanAdapter.toJson(writer, value.mute)
        writer.endObject()
    }

    override fun toString(): String {
        return (35).let {
            StringBuilder(it)
                .append("GeneratedJsonAdapter(")
                .append("Device.Volume")
                .append(')').toString()
        }
    }
}
