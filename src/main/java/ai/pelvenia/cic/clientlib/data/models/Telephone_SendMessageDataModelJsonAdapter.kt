/*
 * Reads and writes Telephone.SendMessageDataModel as a JSON object holding a "callee" object and a
 * "message" string, through Moshi. Delegate adapters for both value types are fetched once, when
 * this adapter is built. fromJson collects values into nullable locals while scanning keys,
 * ignores unknown keys, and checks after endObject that neither local is still null. toJson needs
 * a non-null value and writes "callee" before "message".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_SendMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Telephone.SendMessageDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("callee", "message")

    private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
        moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java,
            kotlin.collections.emptySet(), "callee")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "message")

    override fun fromJson(reader: JsonReader): Telephone.SendMessageDataModel {
        reader.beginObject()
        var callee: Telephone.CalleeObject? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> callee =
                    calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee", "callee", reader)
                // Values are read in whatever order the keys arrive; a null "message" throws
                // unexpectedNull with the reader's path.
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, its local is still null and missingProperty is thrown for
        // the first absent key, checking "callee" before "message".
        return Telephone.SendMessageDataModel(
            callee = callee ?: throw Util.missingProperty("callee", "callee", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Telephone.SendMessageDataModel?) {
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
        return "GeneratedJsonAdapter(" + "Telephone.SendMessageDataModel" + ")"
    }
}
