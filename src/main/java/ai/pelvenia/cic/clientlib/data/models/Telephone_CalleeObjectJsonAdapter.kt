/*
 * Converts a Telephone.CalleeObject to and from a JSON object with the keys name, numberType and
 * tel. The init block builds the key table and gets String adapters from the supplied Moshi once,
 * and every fromJson and toJson call reuses them. fromJson collects values in local variables
 * while it reads keys in any order, and builds the object only after the loop. So name is
 * required, while numberType and tel may be absent or null. toJson writes the three keys back in a
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_CalleeObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<Telephone.CalleeObject>() {
    /**
     * Key table whose positions 0, 1 and 2 must stay in step with the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): Telephone.CalleeObject {
        reader.beginObject()
        var name: String? = null
        var numberType: String? = null
        var tel: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one read wins.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the adapter returns null here, as it can for an explicit "name": null,
                // reading fails at once. A missing name key is caught only after the loop.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name",
                            "name", reader)
                1 -> numberType = nullableStringAdapter.fromJson(reader)
                2 -> tel = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Telephone.CalleeObject(
                name = name ?: throw Util.missingProperty("name",
                        "name", reader),
                numberType = numberType,
                tel = tel)
    }

    override fun toJson(writer: JsonWriter,
                        value: Telephone.CalleeObject?) {
        // The nullable parameter only matches the JsonAdapter signature; to write a null, callers
        // must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("numberType")
        nullableStringAdapter.toJson(writer, value.numberType)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value.tel)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 22 for
        // "Telephone.CalleeObject" and 1 for the closing parenthesis.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("Telephone.CalleeObject")
            .append(')')
        return sb.toString()
    }

    init {
        val options_2: JsonReader.Options =
            JsonReader.Options.of("name", "numberType", "tel")
        options = options_2
        val stringAdapter_2: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                setOf(),
                "name")
        stringAdapter = stringAdapter_2
        val nullableStringAdapter_2: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    setOf(),
                    "numberType")
        nullableStringAdapter = nullableStringAdapter_2
    }
}
