/*
 * Converts CDK.ActionFailedDataModel to and from a JSON object with the keys "application",
 * "actionId" and "resultData", handing each value to an adapter taken from the given Moshi.
 * fromJson collects values in any key order and builds the model only after the object closes,
 * while toJson writes the three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_ActionFailedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.ActionFailedDataModel>() {
    /**
     * The index order here must match the when branches in fromJson: "application" is 0,
     * "actionId" is 1 and "resultData" is 2, and the JSON key "application" fills the
     * applicationId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "actionId", "resultData")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "actionId")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "resultData")

    override fun fromJson(reader: JsonReader): CDK.ActionFailedDataModel {
        var applicationId: CDK.ApplicationId? = null
        var actionId: String? = null
        var resultData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here through Util.unexpectedNull and is not
                    // treated as an absent key.
                    applicationId = applicationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "applicationId", "application", reader)
                }
                1 -> {
                    actionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionId",
                            "actionId", reader)
                }
                2 -> {
                    resultData = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultData",
                            "resultData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the key and skipValue drops its whole value, nested content
                    // included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, and the first one absent in argument
        // order raises Util.missingProperty.
        return CDK.ActionFailedDataModel(applicationId ?: throw Util.missingProperty("applicationId",
                "application", reader), actionId ?: throw Util.missingProperty("actionId", "actionId",
                reader), resultData ?: throw Util.missingProperty("resultData", "resultData", reader))
    }

    override fun toJson(writer: JsonWriter, value: CDK.ActionFailedDataModel?) {
        if (value == null) {
            // Callers who need to write a JSON null must use nullSafe() on this adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("actionId")
        stringAdapter.toJson(writer, value.actionId)
        writer.name("resultData")
        mapOfStringStringAdapter.toJson(writer, value.resultData)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length: 21 prefix characters, 25 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CDK.ActionFailedDataModel").append(')')
    }
}
