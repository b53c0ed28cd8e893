/*
 * Serializes CDK.RequestActionDataModel as a JSON object with the keys application, actionId and
 * actionData, where application maps to the applicationId property. Adapters for the application
 * id, the string and the string map are fetched from the supplied Moshi once and reused. fromJson
 * fills nullable locals in whatever order the keys arrive and skips unknown keys. It then requires
 * all three before building the model. toJson writes the three keys back in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_RequestActionDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CDK.RequestActionDataModel>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the branches in fromJson; -1
     * means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "actionId",
            "actionData")

    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "actionId")

    /**
     * The key and value types are both String, so actionData must be a JSON object whose values
     * are all strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "actionData")

    /**
     * 48 is 21 characters of prefix plus 26 for CDK.RequestActionDataModel plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("CDK.RequestActionDataModel").append(')') }

    override fun fromJson(reader: JsonReader): CDK.RequestActionDataModel {
        var applicationId: CDK.ApplicationId? = null
        var actionId: String? = null
        var actionData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    // Every field rejects an explicit JSON null at the moment it is read, with an
                    // error naming both the property and its JSON key.
                    if (applicationId == null) {
                        throw Util.unexpectedNull("applicationId", "application", reader)
                    }
                }
                1 -> {
                    actionId = stringAdapter.fromJson(reader)
                    if (actionId == null) {
                        throw Util.unexpectedNull("actionId", "actionId", reader)
                    }
                }
                2 -> {
                    actionData = mapOfStringStringAdapter.fromJson(reader)
                    if (actionData == null) {
                        throw Util.unexpectedNull("actionData", "actionData", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key absent from the object fails with missingProperty, checked in the order
        // applicationId, actionId, actionData.
        return CDK.RequestActionDataModel(
            applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application",
                    reader),
            actionId = actionId ?: throw Util.missingProperty("actionId", "actionId", reader),
            actionData = actionData ?: throw Util.missingProperty("actionData", "actionData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CDK.RequestActionDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are always written as application, actionId, actionData, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)

        writer.name("actionId")
        stringAdapter.toJson(writer, value.actionId)

        writer.name("actionData")
        mapOfStringStringAdapter.toJson(writer, value.actionData)

        writer.endObject()
    }
}
