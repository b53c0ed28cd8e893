/*
 * Maps Telephone.SpotObject to and from a JSON object with the string keys "name" and "tel" via
 * Moshi. fromJson gathers both strings while scanning keys and discards keys it does not know. It
 * fails if either value is null or missing. toJson writes "name" then "tel".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_SpotObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Telephone.SpotObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tel")

    /**
     * A single String delegate handles both "name" and "tel", since both fields hold strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "name")

    override fun fromJson(reader: JsonReader): Telephone.SpotObject {
        reader.beginObject()
        var name: String? = null
        var tel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> tel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tel", "tel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects included, so the scan resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Telephone.SpotObject(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tel = tel ?: throw Util.missingProperty("tel", "tel", reader)
        )
    }

    /**
     * A null value throws; callers that need to write null can wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Telephone.SpotObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tel")
        stringAdapter.toJson(writer, value.tel)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Telephone.SpotObject" + ")"
    }
}
