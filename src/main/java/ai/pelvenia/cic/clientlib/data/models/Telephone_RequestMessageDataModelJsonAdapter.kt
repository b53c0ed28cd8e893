/*
 * Converts Telephone.RequestMessageDataModel to and from a JSON object with the keys "callee" and
 * "message", using Moshi. Reading walks the object one key at a time. It passes each known value
 * to a delegate adapter taken from the Moshi instance at construction and skips any other key. The
 * model is built only after the closing brace, once both keys have been seen. Writing emits the
 * two keys in that fixed order through the same delegates.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_RequestMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Telephone.RequestMessageDataModel>() {
    /**
     * selectName returns the index of a matched name here, 0 for "callee" and 1 for "message", and
     * the branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callee", "message")

    private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
        moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java,
            kotlin.collections.emptySet(), "callee")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "message")

    override fun fromJson(reader: JsonReader): Telephone.RequestMessageDataModel {
        reader.beginObject()
        var callee: Telephone.CalleeObject? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once rather than counting as absent; a repeated
                // key overwrites the earlier value.
                0 -> callee = calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee", "callee", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Telephone.RequestMessageDataModel(
            callee = callee ?: throw Util.missingProperty("callee", "callee", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Telephone.RequestMessageDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callee")
        calleeObjectAdapter.toJson(writer, value.callee)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Telephone.RequestMessageDataModel" + ")"
    }
}
