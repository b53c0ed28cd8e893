/*
 * Converts PelveniaHome.ConsumptionInfoObject to and from a JSON object with the keys name, unit
 * and value, using Moshi's String adapter for the two text fields and its primitive double adapter
 * for value. Reading accepts the keys in any order, holds each one in a local nullable variable
 * and builds the object only after the whole JSON object is consumed. Writing emits the three keys
 * in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PelveniaHome_ConsumptionInfoObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.ConsumptionInfoObject>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "unit",
        "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet<Annotation>(), "value")

    override fun fromJson(reader: JsonReader): PelveniaHome.ConsumptionInfoObject {
        reader.beginObject()
        var name: String? = null
        var unit: String? = null
        var value_: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one. A null from the
                // delegate adapter is raised as an error instead of being stored.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
                    "unit", reader)
                2 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value_", "value", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its value are skipped. For example,
                    // {"name":"Power","unit":"kW","value":1.5,"id":3} simply ignores id.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-field check runs only after endObject, so a missing key surfaces here. The
        // error for value names the local value_ alongside the JSON key value.
        return PelveniaHome.ConsumptionInfoObject(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PelveniaHome.ConsumptionInfoObject?) {
        if (value == null) {
            // Only non-null models are accepted here; callers that may pass null need the
            // nullSafe() wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("value")
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.ConsumptionInfoObject")
            .append(')')
    }
}
