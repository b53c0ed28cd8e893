/*
 * Converts JSON objects to and from PelveniaHome.FineDustInfoObject, which pairs an optional
 * numeric value with a required string index. fromJson reads names in any order, skips unknown
 * names and validates index after endObject. toJson writes value and then index. The two
 * properties use different adapters because only index rejects null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_FineDustInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.FineDustInfoObject>() {
    /**
     * Positions in this list decide the branches in fromJson: "value" is 0 and "index" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "index")
    /**
     * The boxed Double type lets this adapter return null for JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "value"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "index"
    )


    override fun fromJson(reader: JsonReader): PelveniaHome.FineDustInfoObject {
        reader.beginObject()
        var value: Double? = null
        var index: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // value is optional, so both absence and JSON null leave it null. For example,
                // {"index":"good"} builds a model with value null.
                0 -> value = nullableDoubleAdapter.fromJson(reader)
                1 -> {
                    index = stringAdapter.fromJson(reader)
                    // index must be a non-null string; a JSON null stops parsing here.
                    if (index == null) {
                        throw Util.unexpectedNull("index", "index", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Constructor arguments follow the model's order: value first, then index.
        return PelveniaHome.FineDustInfoObject(
            value,
            index
                ?: throw Util.missingProperty("index", "index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.FineDustInfoObject?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // Names are written in this fixed order whatever order they were read in. A null value
        // follows the writer's null-serialization setting.
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value.value)
        writer.name("index")
        stringAdapter.toJson(writer, value.index)
        writer.endObject()
    }

    /**
     * 50 is 21 for the prefix, 28 for "PelveniaHome.FineDustInfoObject" and 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.FineDustInfoObject").append(')')
    }
}
