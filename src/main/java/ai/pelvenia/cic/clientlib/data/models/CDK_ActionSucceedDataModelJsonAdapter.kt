/*
 * Reads and writes CDK.ActionSucceedDataModel as a JSON object keyed "application", "actionId" and
 * "resultData", with each value delegated to an adapter from the given Moshi. fromJson accepts the
 * keys in any order, ignores unknown ones and requires all three non-null, while toJson always
 * emits them in that same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CDK_ActionSucceedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.ActionSucceedDataModel>() {
    /**
     * The positions 0, 1 and 2 returned by selectName for these names select the branches below,
     * so reordering this list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "actionId", "resultData")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "actionId")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "resultData")

    override fun fromJson(reader: JsonReader): CDK.ActionSucceedDataModel {
        var applicationId: CDK.ApplicationId? = null
        var actionId: String? = null
        var resultData: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value read wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a null value is an error here, which is distinct from the
                    // key being absent, handled after the loop.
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
                    // Skipping both name and value keeps the reader aligned even when the unknown
                    // value is an object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model is built only once the object is fully consumed, and each missing key is
        // reported through Util.missingProperty.
        return CDK.ActionSucceedDataModel(applicationId ?: throw Util.missingProperty("applicationId",
                "application", reader), actionId ?: throw Util.missingProperty("actionId", "actionId",
                reader), resultData ?: throw Util.missingProperty("resultData", "resultData", reader))
    }

    override fun toJson(writer: JsonWriter, value: CDK.ActionSucceedDataModel?) {
        if (value == null) {
            // To write a null model, wrap the adapter with nullSafe().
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
     * 48 equals 21 prefix characters plus 26 for the type name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CDK.ActionSucceedDataModel").append(')')
    }
}
