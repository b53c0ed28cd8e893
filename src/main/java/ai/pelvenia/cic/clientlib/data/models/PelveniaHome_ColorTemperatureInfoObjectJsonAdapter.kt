/*
 * Maps PelveniaHome.ColorTemperatureInfoObject to and from a JSON object whose only key, value,
 * holds a required number. fromJson reads that key with a primitive Double adapter from Moshi and
 * skips unrelated keys. It builds the model once the object is closed. toJson writes the single
 * key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter of PelveniaHome.ColorTemperatureInfoObject.
 *
 * @see PelveniaHome.ColorTemperatureInfoObject
 */
class PelveniaHome_ColorTemperatureInfoObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.ColorTemperatureInfoObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): PelveniaHome.ColorTemperatureInfoObject {
        var value: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = doubleAdapter.fromJson(reader)
                    // This error and the missing-key check below report the property as value_ but
                    // the JSON key as value, so messages show both spellings.
                    if (value == null) {
                        throw Util.unexpectedNull("value_", "value",
                                reader)
                    }
                }
                -1 -> {
                    // skipName moves past the unmatched key and skipValue past its whole value,
                    // nested content included. Dropping either call would leave the reader
                    // misaligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.ColorTemperatureInfoObject(
            value = value ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.ColorTemperatureInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        // value.value is the model's number, while the parameter value is the whole object.
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.ColorTemperatureInfoObject").append(')')
        }
}
