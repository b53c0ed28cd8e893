/*
 * Converts GetDeviceInfoRequestDataModel to and from a JSON object with one required string,
 * "deviceId". fromJson walks the object's names and reads the value through the String adapter
 * that Moshi supplies. It builds the model only after the object is closed and the field is known
 * to be present. toJson writes the same single name back. The options table and the adapter are
 * built once per instance and shared by every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.GetDeviceInfoRequestDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "deviceId": <string> }
 * ```
 */
class PelveniaHome_GetDeviceInfoRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceInfoRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): GetDeviceInfoRequestDataModel {
        var _deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "deviceId" and -1 for any other name. A repeated "deviceId"
            // overwrites the earlier value, so {"deviceId":"a","deviceId":"b"} yields "b".
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws here instead of leaving the field
                    // unset.
                    _deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: String? = null
        // For {} or {"other":1} the loop never sets the id, so this branch leads to the
        // missing-property exception below.
        if (_deviceId == null) {
            missingProperty = "deviceId"
        }
        return when (missingProperty) {
            null -> {
                GetDeviceInfoRequestDataModel(
                    _deviceId!!
                )
            }
            else -> throw Util.missingProperty(missingProperty, "deviceId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceInfoRequestDataModel?) {
        // A null model is refused; a caller that needs to write null must use the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.GetDeviceInfoRequestDataModel").append(')')
    }
}
