/*
 * Converts CDK.RequestRenderActionDataModel to and from a JSON object with the keys "application",
 * "actionId" and "actionData", where "application" carries the applicationId property. Reading
 * accepts the keys in any order and gathers each into a nullable local. The model is built only
 * after all three keys are present. Writing emits the three keys in a fixed order. The adapters
 * for nested values are looked up from the Moshi instance once, at construction, and reused on
 * every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * {@code GeneratedJsonAdapter(CDK.RequestRenderActionDataModel)}:
 * Moshi JSON adapter for [CDK.RequestRenderActionDataModel].
 */
public class CDK_RequestRenderActionDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<CDK.RequestRenderActionDataModel>() {
    /**
     * Each name's position here is the index that selectName returns, so the numbered branches in
     * fromJson must match this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "actionId",
            "actionData")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actionId")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "actionData")

    public override fun fromJson(reader: JsonReader): CDK.RequestRenderActionDataModel {
        reader.beginObject()
        var applicationId: CDK.ApplicationId? = null
        var actionId: String? = null
        var actionData: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // JSON null fails here at once instead of being treated as an absent key.
                0 -> applicationId = applicationIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("applicationId", "application", reader)
                1 -> actionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionId", "actionId", reader)
                2 -> actionData = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionData", "actionData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A key outside the options is consumed by skipName and its value by
                    // skipValue, so the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object has been read, so
        // {"actionId":"a","actionData":{}} is consumed fully and then fails for applicationId.
        return CDK.RequestRenderActionDataModel(
                applicationId = applicationId ?: throw Util.missingProperty("applicationId",
                "application", reader),
                actionId = actionId ?: throw Util.missingProperty("actionId", "actionId",
                reader),
                actionData = actionData ?: throw Util.missingProperty("actionData",
                "actionData", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CDK.RequestRenderActionDataModel?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null; nullSafe() gives a
            // wrapper that handles null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("actionId")
        stringAdapter.toJson(writer, value.actionId)
        writer.name("actionData")
        mapOfStringStringAdapter.toJson(writer, value.actionData)
        writer.endObject()
    }

    /**
     * The capacity 54 is the exact result length: 21 characters for the prefix, 32 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("CDK.RequestRenderActionDataModel")
                    .append(')') }
}
