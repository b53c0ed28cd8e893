/*
 * Maps PelveniaHome.IRRegisterConfirmationDataModel to and from a JSON object that holds one
 * string key, deviceId. Reading loops over all keys, keeps only deviceId and skips the rest. After
 * endObject it builds the model, failing if deviceId never appeared, while a JSON null for
 * deviceId fails at once. Writing refuses a null model and writes exactly the one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PelveniaHome_IRRegisterConfirmationDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.IRRegisterConfirmationDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
            "deviceId")

    override fun fromJson(reader: JsonReader): PelveniaHome.IRRegisterConfirmationDataModel {
        reader.beginObject()
        var __deviceId: String? = null
        while (reader.hasNext()) {
            // Index 0 is deviceId, the only entry in options. If deviceId appears a second time,
            // that value overwrites the first.
            when (reader.selectName(options)) {
                0 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("deviceId", "deviceId", reader)
                    } else {
                        __deviceId = __result
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unconsumed, so the name is skipped first
                    // and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"other":1} reaches this call with deviceId still null and throws a
        // missing-property error naming deviceId.
        val _result = PelveniaHome.IRRegisterConfirmationDataModel(
                deviceId = __deviceId ?: throw missingProperty("deviceId", "deviceId", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.IRRegisterConfirmationDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaHome.IRRegisterConfirmationDataModel)"
    }
}
