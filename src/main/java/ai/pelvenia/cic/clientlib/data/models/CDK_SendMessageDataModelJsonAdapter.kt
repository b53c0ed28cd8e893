/*
 * Reads and writes CDK.SendMessageDataModel as a JSON object with the keys "application",
 * "receiver", "messageId" and "messageData". "application" maps to the applicationId property. The
 * receiver and application values are handled by their own adapters, obtained from Moshi at
 * construction. fromJson accepts the keys in any order and checks for all four only after the
 * closing brace. toJson always writes them in the order listed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * {@code GeneratedJsonAdapter(CDK.SendMessageDataModel)}:
 * Moshi JSON adapter for [CDK.SendMessageDataModel].
 */
public class CDK_SendMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.SendMessageDataModel>() {
    /**
     * The array order defines the indices 0 to 3 that the when branches in fromJson rely on, so
     * adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "receiver",
            "messageId", "messageData")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val receiverAdapter: JsonAdapter<CDK.Receiver> =
            moshi.adapter(CDK.Receiver::class.java, emptySet(), "receiver")
    /**
     * This adapter serves only messageId; messageData uses the map adapter below, which expects a
     * JSON object whose values are all strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "messageData")

    public override fun fromJson(reader: JsonReader): CDK.SendMessageDataModel {
        reader.beginObject()
        var applicationId: CDK.ApplicationId? = null
        var receiver: CDK.Receiver? = null
        var messageId: String? = null
        var messageData: Map<String, String>? = null
        // Each loop pass consumes exactly one name-value pair. Locals stay null until their key is
        // seen, and a repeated key replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws immediately, which differs from a missing
                // key, which is caught only after endObject.
                0 -> applicationId = applicationIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("applicationId", "application", reader)
                1 -> receiver = receiverAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("receiver", "receiver", reader)
                2 -> messageId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messageId", "messageId", reader)
                3 -> messageData = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("messageData", "messageData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are required for an unknown key. Without skipValue, the next
                    // selectName would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model is constructed only when all four fields were read. The first absent one in
        // this argument order (applicationId, receiver, messageId, messageData) raises the error.
        return CDK.SendMessageDataModel(
                applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application", reader),
                receiver = receiver ?: throw Util.missingProperty("receiver", "receiver", reader),
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                messageData = messageData ?: throw Util.missingProperty("messageData", "messageData", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CDK.SendMessageDataModel?) {
        if (value == null) {
            // Null is not serialized as JSON null; callers must wrap the adapter with nullSafe()
            // for that.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("receiver")
        receiverAdapter.toJson(writer, value.receiver)
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("messageData")
        mapOfStringStringAdapter.toJson(writer, value.messageData)
        writer.endObject()
    }

    /**
     * 46 = 21 characters of "GeneratedJsonAdapter(" + 24 of "CDK.SendMessageDataModel" + 1 for
     * ")", so the builder never grows.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("CDK.SendMessageDataModel")
                    .append(')') }
}
