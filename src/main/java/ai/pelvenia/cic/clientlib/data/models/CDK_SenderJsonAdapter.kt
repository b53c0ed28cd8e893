/*
 * Maps CDK.Sender to and from a JSON object holding "application" (the applicationId property) and
 * "deviceId". fromJson reads the pairs in any order, skips unknown keys and rejects null values or
 * missing keys. toJson writes both keys in a fixed order using the same two adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * {@code GeneratedJsonAdapter(CDK.Sender)}:
 * Moshi JSON adapter for [CDK.Sender].
 */
public class CDK_SenderJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.Sender>() {
    /**
     * selectName returns 0 for "application" and 1 for "deviceId", matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "deviceId")
    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    public override fun fromJson(reader: JsonReader): CDK.Sender {
        reader.beginObject()
        var applicationId: CDK.ApplicationId? = null
        var deviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws here. A missing key is instead reported
                // after the object closes.
                0 -> applicationId = applicationIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("applicationId", "application", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "deviceId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both locals must be non-null by now. For example, {"deviceId":"d"} is read fully and
        // then fails for applicationId.
        return CDK.Sender(
                applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CDK.Sender?) {
        // This adapter never writes JSON null; wrapping it with nullSafe() adds that behaviour.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application")
        applicationIdAdapter.toJson(writer, value.applicationId)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    /**
     * 32 = 21 characters for "GeneratedJsonAdapter(" + 10 for "CDK.Sender" + 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("CDK.Sender").append(')') }
}
