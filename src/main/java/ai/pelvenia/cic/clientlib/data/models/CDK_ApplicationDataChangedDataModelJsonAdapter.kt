/*
 * Maps CDK.ApplicationDataChangedDataModel to and from a JSON object with two keys, "application"
 * and "applicationData", the latter a string-to-string map. fromJson gathers both in any order,
 * skipping unknown keys and rejecting nulls, then builds the model after the object ends, while
 * toJson writes the two keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_ApplicationDataChangedDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<CDK.ApplicationDataChangedDataModel>() {
    /**
     * Index 0 is "application", which fills the applicationId property, and index 1 is
     * "applicationData", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "applicationData")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "applicationData")

    override fun fromJson(reader: JsonReader): CDK.ApplicationDataChangedDataModel {
        var applicationId: CDK.ApplicationId? = null
        var applicationData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key yields -1, and a duplicate key replaces the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "applicationId", "application", reader)
                }
                1 -> {
                    // A JSON null for the map is rejected, while an empty object still passes as
                    // an empty map.
                    applicationData = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "applicationData", "applicationData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name consumes any nested structure before
                    // the next key is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only after endObject, and an absent key throws
        // Util.missingProperty naming both the property and the JSON key.
        return CDK.ApplicationDataChangedDataModel(applicationId ?: throw Util.missingProperty("applicationId",
                "application", reader), applicationData ?: throw Util.missingProperty("applicationData",
                "applicationData", reader))
    }

    override fun toJson(writer: JsonWriter, value: CDK.ApplicationDataChangedDataModel?) {
        if (value == null) {
            // Writing a null model requires wrapping this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("applicationData")
        mapOfStringStringAdapter.toJson(writer, value.applicationData)
        writer.endObject()
    }

    /**
     * 57 is 21 prefix characters, 35 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("CDK.ApplicationDataChangedDataModel").append(')')
    }
}
