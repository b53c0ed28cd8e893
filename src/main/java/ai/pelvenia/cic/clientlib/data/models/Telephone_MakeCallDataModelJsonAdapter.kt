/*
 * Converts a Telephone.MakeCallDataModel to and from a JSON object with a required callee object
 * and an optional type string. fromJson reads keys in any order and skips unknown ones with
 * skipName and skipValue. For a repeated key it keeps the last value, and it builds the model only
 * after endObject. The callee object is handed to the CalleeObject adapter that init obtains from
 * Moshi, so errors inside it come from that adapter. toJson always writes callee first, then type.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_MakeCallDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Telephone.MakeCallDataModel>() {
    private val options: JsonReader.Options
    private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject>
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): Telephone.MakeCallDataModel {
        reader.beginObject()
        var callee: Telephone.CalleeObject? = null
        var type: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, 0 for callee and 1 for type.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "callee": null fails here at once, before the rest of the object is
                // read.
                0 -> callee = calleeObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callee",
                            "callee", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This check catches an object that had no callee key at all, for example {"type": "x"}.
        return Telephone.MakeCallDataModel(
                callee = callee ?: throw Util.missingProperty("callee",
                        "callee", reader),
                type = type)
    }

    override fun toJson(writer: JsonWriter,
                        value: Telephone.MakeCallDataModel?) {
        // Writing requires a non-null model; a null must be handled by a nullSafe wrapper around
        // this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callee")
        calleeObjectAdapter.toJson(writer, value.callee)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is 21 characters for "GeneratedJsonAdapter(", plus 27 for
        // "Telephone.MakeCallDataModel", plus 1 for the closing parenthesis.
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("Telephone.MakeCallDataModel")
            .append(')')
        return sb.toString()
    }

    init {
        val options_2: JsonReader.Options =
            JsonReader.Options.of("callee", "type")
        options = options_2
        val calleeObjectAdapter_2: JsonAdapter<Telephone.CalleeObject> =
            moshi.adapter(Telephone.CalleeObject::class.java,
                    setOf(), "callee")
        calleeObjectAdapter = calleeObjectAdapter_2
        val nullableStringAdapter_2: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    setOf(),
                    "type")
        nullableStringAdapter = nullableStringAdapter_2
    }
}
