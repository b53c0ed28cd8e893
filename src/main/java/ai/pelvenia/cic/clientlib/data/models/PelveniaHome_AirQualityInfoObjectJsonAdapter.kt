/*
 * Reads and writes PelveniaHome.AirQualityInfoObject, whose single index string is required.
 * fromJson scans the object, keeps the index value, skips every other key and then builds the
 * model. toJson writes an object that holds just that one name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_AirQualityInfoObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.AirQualityInfoObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index")

    /**
     * This is a non-nullable String adapter. A JSON null for index is turned into an error below
     * rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "index")

    override fun fromJson(reader: JsonReader): PelveniaHome.AirQualityInfoObject {
        var index: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, which names the Kotlin
                // property first and then the JSON key.
                0 ->
                    index = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("index", "index",
                                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, index is still null here and missingProperty throws, so no
        // model is built without an index.
        return PelveniaHome.AirQualityInfoObject(
                index = index ?: throw Util.missingProperty("index", "index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.AirQualityInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value.index)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.AirQualityInfoObject")
                .append(')')
    }
}
