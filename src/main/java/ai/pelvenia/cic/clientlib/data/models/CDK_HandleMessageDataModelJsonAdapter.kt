/*
 * Converts CDK.HandleMessageDataModel to and from a JSON object with the keys application, sender,
 * messageId and messageData. The Moshi instance passed in supplies one delegate adapter per value
 * type. These are built once in the constructor and used for both reading and writing. fromJson
 * collects each key into a nullable local and builds the model only after the object closes, so
 * key order in the input does not matter. toJson always writes the four keys in this fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_HandleMessageDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CDK.HandleMessageDataModel>() {
    /**
     * The position of each name is the branch number selectName returns in fromJson, so reordering
     * these strings changes which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "sender",
            "messageId", "messageData")

    /**
     * The JSON key is application while the property is applicationId; the last argument is the
     * property name Moshi uses in error messages.
     */
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")

    private val senderAdapter: JsonAdapter<CDK.Sender> =
            moshi.adapter(CDK.Sender::class.java, emptySet(), "sender")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * Built from a parameterized type so the delegate treats both keys and values as strings
     * rather than a raw Map.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "messageData")

    /**
     * 48 is the exact length of the result: 21 characters for the prefix, 26 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CDK.HandleMessageDataModel").append(')') }

    override fun fromJson(reader: JsonReader): CDK.HandleMessageDataModel {
        var applicationId: CDK.ApplicationId? = null
        var sender: CDK.Sender? = null
        var messageId: String? = null
        var messageData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with an error naming both the property
                    // and the JSON key, rather than being reported later as missing.
                    if (applicationId == null) {
                        throw Util.unexpectedNull("applicationId", "application", reader)
                    }
                }
                1 -> {
                    sender = senderAdapter.fromJson(reader)
                    if (sender == null) {
                        throw Util.unexpectedNull("sender", "sender", reader)
                    }
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                }
                3 -> {
                    messageData = mapOfStringStringAdapter.fromJson(reader)
                    if (messageData == null) {
                        throw Util.unexpectedNull("messageData", "messageData", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, so the skipName above is
                    // required; skipValue then discards the value, nested objects or arrays
                    // included, so unknown keys never fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared fails here with missingProperty; for example, an object
        // holding only application and sender stops at messageId.
        return CDK.HandleMessageDataModel(
            applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application", reader),
            sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            messageData = messageData ?: throw Util.missingProperty("messageData", "messageData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CDK.HandleMessageDataModel?) {
        // Only non-null values can be written; to emit JSON null, callers must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)

        writer.name("sender")
        senderAdapter.toJson(writer, value.sender)

        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)

        writer.name("messageData")
        mapOfStringStringAdapter.toJson(writer, value.messageData)

        writer.endObject()
    }
}
