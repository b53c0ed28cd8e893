/*
 * Converts between a JSON object with one string member, callee, and
 * Pelvenia.PhoneCallReadyDataModel using Moshi's streaming reader and writer. fromJson scans every
 * name in the object and keeps callee, which may appear anywhere among other keys. It builds the
 * model only once the object has closed. toJson writes that single member back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_PhoneCallReadyDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.PhoneCallReadyDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callee")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "callee")

    override fun fromJson(reader: JsonReader): Pelvenia.PhoneCallReadyDataModel {
        var callee: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A callee that is present but null is rejected at once. If the key appears twice,
                // the later value overwrites the earlier one.
                0 -> callee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee",
                    "callee", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This line is reached only after the whole object is consumed. If callee never appeared,
        // construction fails with a missing-property error and no model is created.
        return Pelvenia.PhoneCallReadyDataModel(
                callee = callee ?: throw Util.missingProperty("callee", "callee", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PhoneCallReadyDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callee")
        stringAdapter.toJson(writer, value.callee)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("Pelvenia.PhoneCallReadyDataModel").append(')')
        }
}
