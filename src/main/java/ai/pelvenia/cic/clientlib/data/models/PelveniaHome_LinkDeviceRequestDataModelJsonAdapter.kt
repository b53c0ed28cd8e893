/*
 * Reads and writes PelveniaHome.LinkDeviceRequestDataModel as a JSON object with one required
 * string field, "deviceId". fromJson skips other names, so {"deviceId":"d1","extra":true} yields a
 * model with deviceId "d1"; toJson emits only deviceId.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_LinkDeviceRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.LinkDeviceRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): PelveniaHome.LinkDeviceRequestDataModel {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "deviceId"; -1 covers every unknown name, which needs skipName then
            // skipValue so the reader lands on the next name.
            when (reader.selectName(this.options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing deviceId throws a JsonDataException naming the property; an explicit null
        // throws from the loop instead.
        return PelveniaHome.LinkDeviceRequestDataModel(deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader))
    }

    override fun toJson(writer: JsonWriter, model: PelveniaHome.LinkDeviceRequestDataModel?) {
        // A null model throws; callers that want JSON null written must use the nullSafe()
        // wrapper.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.LinkDeviceRequestDataModel").append(')')
        }
    }
}
