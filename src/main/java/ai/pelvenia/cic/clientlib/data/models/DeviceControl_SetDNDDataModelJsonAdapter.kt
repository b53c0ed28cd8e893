/*
 * Converts a DeviceControl.SetDNDDataModel to and from a JSON object with one required string
 * field, expiredAt. fromJson rejects an explicit JSON null as soon as it is read, rejects a
 * missing key after the object ends, and ignores every other member. toJson writes expiredAt
 * through the same String adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_SetDNDDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.SetDNDDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("expiredAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "expiredAt")

    override fun fromJson(reader: JsonReader): DeviceControl.SetDNDDataModel {
        reader.beginObject()

        var expiredAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"expiredAt":null} fails here with unexpectedNull, which is a different error
                // from the one raised for a missing key.
                0 -> expiredAt = (stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiredAt", "expiredAt", reader))
                else -> {
                    // Extra keys are skipped so that they do not block parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} reaches this point with expiredAt still null and fails with missingProperty.
        return DeviceControl.SetDNDDataModel(
            expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expiredAt",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.SetDNDDataModel?) {
        // A null model is refused; wrapping the adapter with nullSafe() is needed to write one.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("expiredAt")
        stringAdapter.toJson(writer, model.expiredAt)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(51).append("GeneratedJsonAdapter(")
        .append("DeviceControl.SetDNDDataModel").append(')').toString()
}
