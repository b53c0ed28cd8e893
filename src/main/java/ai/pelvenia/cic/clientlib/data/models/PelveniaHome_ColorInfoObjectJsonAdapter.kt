/*
 * Reads and writes PelveniaHome.ColorInfoObject as a JSON object with three numeric keys.
 * brightness may be absent or null, while hue and saturation must both be present and non-null.
 * Two Double adapters are taken from Moshi at construction: a boxed one for the optional field and
 * a primitive one for the required pair. fromJson stores values in local variables while walking
 * the keys and checks the required ones only once the object is closed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter of PelveniaHome.ColorInfoObject.
 *
 * @see PelveniaHome.ColorInfoObject
 */
class PelveniaHome_ColorInfoObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.ColorInfoObject>() {
    /**
     * The when branches in fromJson depend on this order: 0 is brightness, 1 is hue, 2 is
     * saturation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brightness", "hue",
            "saturation")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "brightness")
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "hue")

    override fun fromJson(reader: JsonReader): PelveniaHome.ColorInfoObject {
        var brightness: Double? = null
        var hue: Double? = null
        var saturation: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so a JSON null and a missing key both leave
                    // brightness null, and the model receives that null.
                    brightness = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    // Example: {"hue":120} passes this branch but then fails after endObject with
                    // a missing-property error for saturation. {"hue":null} fails right here.
                    hue = doubleAdapter.fromJson(reader)
                    if (hue == null) {
                        throw Util.unexpectedNull("hue", "hue",
                                reader)
                    }
                }
                2 -> {
                    saturation = doubleAdapter.fromJson(reader)
                    if (saturation == null) {
                        throw Util.unexpectedNull("saturation",
                                "saturation",
                                reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order, because the values are only combined here, after the whole
        // object has been read.
        return PelveniaHome.ColorInfoObject(
            brightness = brightness,
            hue = hue ?: throw Util.missingProperty("hue", "hue", reader),
            saturation = saturation ?: throw Util.missingProperty("saturation", "saturation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.ColorInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brightness")
        // brightness is written even when it is null. Whether the key then appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.brightness)
        writer.name("hue")
        doubleAdapter.toJson(writer, value.hue)
        writer.name("saturation")
        doubleAdapter.toJson(writer, value.saturation)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.ColorInfoObject").append(')')
        }
}
