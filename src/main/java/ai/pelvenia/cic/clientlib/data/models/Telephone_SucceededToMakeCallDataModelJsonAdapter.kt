/*
 * Converts Telephone.SucceededToMakeCallDataModel to and from a JSON object with a required
 * "callee" object and an optional "type" string. fromJson walks the object's keys and matches each
 * one by its index in the options table. It hands each value to a delegate adapter that is fetched
 * from Moshi once, at construction, and builds the model only after the object closes. toJson
 * writes both keys in a fixed order through the same delegates.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class Telephone_SucceededToMakeCallDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<Telephone.SucceededToMakeCallDataModel>() {
    /**
     * The position of each name here is the index that selectName returns, so 0 must stay "callee"
     * and 1 must stay "type" to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callee", "type")
    private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
            moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java,
            emptySet<Annotation>(), "callee")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "type")

    override fun fromJson(reader: JsonReader): Telephone.SucceededToMakeCallDataModel {
        // Both start as null, so a callee that is still null after the loop means the key never
        // appeared.
        var callee: Telephone.CalleeObject? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for callee fails here with unexpectedNull, which is a
                // different error from the key being absent.
                0 -> callee = calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee",
                        "callee", reader)
                // A null type is allowed, so {"callee":{…},"type":null} and an object without
                // "type" both give type = null.
                1 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one; only a callee that
        // never appeared reaches missingProperty.
        return Telephone.SucceededToMakeCallDataModel(
            callee = callee ?: throw Util.missingProperty("callee", "callee",
                    reader),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: Telephone.SucceededToMakeCallDataModel?) {
        // A null top-level value is rejected; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callee")
        calleeObjectAdapter.toJson(writer, value.callee)
        writer.name("type")
        // The type key is written even when its value is null; whether the pair shows up in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity is the exact length of the result: 21 characters for the prefix, 38 for the
     * type name and 1 for the closing parenthesis, giving 60.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Telephone.SucceededToMakeCallDataModel").append(')')
    }
}
