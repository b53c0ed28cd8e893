/*
 * Serializes PelveniaHome.BatteryInfoObject, a wrapper around one required number stored under the
 * JSON key value. The reader collects that number into a nullable local, ignores all other keys
 * and insists on the number once the object ends. The writer emits a one-entry object.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_BatteryInfoObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.BatteryInfoObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): PelveniaHome.BatteryInfoObject {
        // The local is named value_ so it does not clash with the JSON name, and error messages
        // report both forms.
        var value_: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result raises unexpectedNull. For example, {"value": null} is rejected,
                // {} fails at missingProperty below, and {"value": 87.5, "x": 1} yields 87.5 after
                // x is skipped.
                0 ->
                    value_ = doubleAdapter.fromJson(reader)?.toDouble()
                            ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.BatteryInfoObject(
                value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.BatteryInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // Only the one name is written, so any extra keys skipped on input are not reproduced on
        // output.
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 49 = 21 + 27 for "PelveniaHome.BatteryInfoObject" + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.BatteryInfoObject")
                .append(')')
    }
}
