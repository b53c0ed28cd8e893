/*
 * Converts between a JSON object and UpdateDeviceGroupIdsRequestDataModel with Moshi. Reading
 * matches each key to an index in the options table, decodes deviceId as a string and groupIds as
 * a list of integers, and skips unknown keys. The model is built only after the object closes, and
 * both fields must be present by then. Writing emits deviceId and then groupIds. Both nested
 * adapters are looked up once in the constructor and reused for every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateDeviceGroupIdsRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.UpdateDeviceGroupIdsRequestDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
        "groupIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a List type argument cannot be
     * the primitive int. Moshi needs the boxed type to find the element adapter.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "groupIds")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceGroupIdsRequestDataModel {
        reader.beginObject()

        var deviceId: String? = null

        var groupIds: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                // A repeated key overwrites the earlier value, so
                // {"groupIds":[1],"groupIds":[2,3]} ends with [2,3]. A JSON null throws here
                // instead of leaving groupIds unset.
                1 -> groupIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupIds", "groupIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields are checked only after the whole object has been read, so unknown or
        // repeated keys never cause an early failure.
        return ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceGroupIdsRequestDataModel(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            groupIds = groupIds ?: throw Util.missingProperty("groupIds", "groupIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceGroupIdsRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("groupIds")
        listOfIntAdapter.toJson(writer, value.groupIds)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(" + "PelveniaHome.UpdateDeviceGroupIdsRequestDataModel" + ")"
    }
}
