/*
 * Converts JSON objects to ReportSmartCommandSettingsDataModel values and back with Moshi. All
 * three keys, button, deviceId and token, are required non-null strings, so one string adapter
 * serves every field in both directions. fromJson reads keys in any order and checks for missing
 * ones after the closing brace. toJson writes them in the order button, deviceId, token.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.DeviceControl.ReportSmartCommandSettingsDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_ReportSmartCommandSettingsDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportSmartCommandSettingsDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("button", "deviceId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "button")

    override fun fromJson(reader: JsonReader): ReportSmartCommandSettingsDataModel {
        reader.beginObject()
        var button: String? = null
        var deviceId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            // Tracing {"token":"t","button":"b","x":[1],"deviceId":"d"}: indexes 2 and 0 fill
            // token and button. x is not in options, so -1 skips its name and its whole array
            // value. Then index 1 fills deviceId.
            when (reader.selectName(options)) {
                0 -> button = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("button", "button", reader)
                1 -> deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                2 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking deviceId, such as {"button":"b","token":"t"}, reaches this point with
        // deviceId null and throws a missing-property error that names the reader's path.
        return ReportSmartCommandSettingsDataModel(
                button = button ?: throw Util.missingProperty("button", "button", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: ReportSmartCommandSettingsDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        stringAdapter.toJson(writer, model.button)
        writer.name("deviceId")
        stringAdapter.toJson(writer, model.deviceId)
        writer.name("token")
        stringAdapter.toJson(writer, model.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "DeviceControl.ReportSmartCommandSettingsDataModel)"

}
