/*
 * Reads and writes PelveniaHome.HumidityInfoObject as a JSON object with a single numeric "value"
 * key, using Moshi's double adapter for the number. fromJson keeps the last value seen for that
 * key and skips all other keys. It throws if the key is absent or holds null, and toJson always
 * writes exactly that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PelveniaHome_HumidityInfoObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.HumidityInfoObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): PelveniaHome.HumidityInfoObject {
        reader.beginObject()
        var __value_: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val __result = doubleAdapter.fromJson(reader)
                    if (__result == null) {
                        // The error names both the property value_ and the JSON key "value", which
                        // differ here.
                        throw unexpectedNull("value_", "value", reader)
                    } else {
                        __value_ = __result
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value must be skipped, or the loop would
                    // stop on a leftover token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this call with the slot still null, so the missing-property
        // error is thrown.
        val _result = PelveniaHome.HumidityInfoObject(
                __value_ ?: throw missingProperty("value_", "value", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.HumidityInfoObject?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaHome.HumidityInfoObject)"
    }
}
