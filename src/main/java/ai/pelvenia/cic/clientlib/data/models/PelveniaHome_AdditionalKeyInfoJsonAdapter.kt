/*
 * Converts the five-field AdditionalKeyInfo model to and from a JSON object with Moshi. Reading
 * walks the object key by key, matches each name against the options table by position, and hands
 * the value to one of two shared nullable adapters. Writing emits all five names in a fixed order
 * through those same adapters. Every field is optional, so absent keys, explicit nulls and unknown
 * keys do not make reading fail.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PelveniaHome_AdditionalKeyInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.AdditionalKeyInfo>() {
    /**
     * Order matters here. selectName returns the position of the matched name in this table, and
     * the when branches below rely on positions 0 to 4 in exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("power", "mode", "temperature", "fan",
            "swing")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "power")

    /**
     * javaObjectType picks the boxed Integer adapter, so temperature can come back as null instead
     * of needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "temperature")

    override fun fromJson(reader: JsonReader): PelveniaHome.AdditionalKeyInfo {
        var power: String? = null
        var mode: String? = null
        var temperature: Int? = null
        var fan: String? = null
        var swing: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, because each branch simply
            // reassigns its local.
            when (reader.selectName(options)) {
                0 -> power = nullableStringAdapter.fromJson(reader)
                1 -> mode = nullableStringAdapter.fromJson(reader)
                2 -> temperature = nullableIntAdapter.fromJson(reader)
                3 -> fan = nullableStringAdapter.fromJson(reader)
                4 -> swing = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are still null at this point and pass straight into the model.
        return PelveniaHome.AdditionalKeyInfo(
                power = power,
                mode = mode,
                temperature = temperature,
                fan = fan,
                swing = swing
        )
    }

    /**
     * No field is left out of the output. A null field is still handed to its adapter after its
     * name, and the writer's null handling decides how it appears.
     */
    override fun toJson(writer: JsonWriter, value: PelveniaHome.AdditionalKeyInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("power")
        nullableStringAdapter.toJson(writer, value.power)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)
        writer.name("temperature")
        nullableIntAdapter.toJson(writer, value.temperature)
        writer.name("fan")
        nullableStringAdapter.toJson(writer, value.fan)
        writer.name("swing")
        nullableStringAdapter.toJson(writer, value.swing)
        writer.endObject()
    }

    /**
     * The capacity is only a starting size for the builder. The returned text is the same whatever
     * number is passed.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.AdditionalKeyInfo")
                .append(')')
    }
}
