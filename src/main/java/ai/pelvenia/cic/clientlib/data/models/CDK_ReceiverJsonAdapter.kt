/*
 * Reads and writes CDK.Receiver as a JSON object with the keys application and deviceId, where
 * application maps to the applicationId property. Delegate adapters from the supplied Moshi are
 * created once and shared by fromJson and toJson. Reading accepts the keys in any order and
 * ignores unknown ones, while writing emits both keys in this order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CDK_ReceiverJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.Receiver>() {
    private val options: JsonReader.Options = JsonReader.Options.of("application", "deviceId")

    private val applicationIdAdapter: JsonAdapter<CDK.ApplicationId> =
            moshi.adapter(CDK.ApplicationId::class.java, emptySet(), "applicationId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * 34 is the exact length: 21 for the prefix, 12 for CDK.Receiver and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CDK.Receiver").append(')') }

    override fun fromJson(reader: JsonReader): CDK.Receiver {
        var applicationId: CDK.ApplicationId? = null
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 or 1 follows the key's position in options, and -1 stands for any other
            // key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    applicationId = applicationIdAdapter.fromJson(reader)
                    // A JSON null fails here immediately, whereas a key that never appears is
                    // caught only when the Receiver is built below.
                    if (applicationId == null) {
                        throw Util.unexpectedNull("applicationId", "application", reader)
                    }
                }
                1 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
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
        return CDK.Receiver(
            applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CDK.Receiver?) {
        // Writing null directly throws; wrap the adapter with nullSafe to emit JSON null instead.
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
}
