/*
 * Converts a Telephone.IncomingCallReceivedDataModel to and from a JSON object that holds a caller
 * object and an optional type string. The nested caller is read and written by whatever
 * CalleeObject adapter the supplied Moshi returns, so the rules for its own keys are enforced
 * there, not here. fromJson collects values while it reads keys in any order and skips unknown
 * ones. It builds the model only after the loop, which requires caller and allows type to be
 * absent or null. Adapters are looked up once in init and shared by every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_IncomingCallReceivedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Telephone.IncomingCallReceivedDataModel>() {
    private val options: JsonReader.Options
    private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject>
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): Telephone.IncomingCallReceivedDataModel {
        reader.beginObject()
        var caller: Telephone.CalleeObject? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Index 0 is caller and 1 is type, in the order passed to JsonReader.Options.of in
            // init.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "caller": null is rejected here, while an absent caller is rejected
                // only after endObject.
                0 -> caller = calleeObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("caller",
                            "caller", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Because the model is built after the loop, caller and type may arrive in either order.
        return Telephone.IncomingCallReceivedDataModel(
                caller = caller ?: throw Util.missingProperty("caller",
                        "caller", reader),
                type = type)
    }

    override fun toJson(writer: JsonWriter,
                        value: Telephone.IncomingCallReceivedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caller")
        calleeObjectAdapter.toJson(writer, value.caller)
        writer.name("type")
        // A null type is still handed to the adapter, and the writer's serializeNulls setting
        // decides whether the pair appears in the output.
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 61 is 21 characters for "GeneratedJsonAdapter(", plus 39 for the type name, plus 1 for
        // the closing parenthesis.
        val sb = StringBuilder(61)
        sb.append("GeneratedJsonAdapter(")
            .append("Telephone.IncomingCallReceivedDataModel").append(')')
        return sb.toString()
    }

    init {
        val options_2: JsonReader.Options =
            JsonReader.Options.of("caller", "type")
        options = options_2
        val calleeObjectAdapter_2: JsonAdapter<Telephone.CalleeObject> =
            moshi.adapter(Telephone.CalleeObject::class.java,
                    setOf(), "caller")
        calleeObjectAdapter = calleeObjectAdapter_2
        val nullableStringAdapter_2: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    setOf(),
                    "type")
        nullableStringAdapter = nullableStringAdapter_2
    }
}
