package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [VOIP.ChangeStateDataModel].
 */
class VOIP_ChangeStateDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.ChangeStateDataModel>() {
    /**
     * @property options the [JsonReader.Options] for the [VOIP.ChangeStateDataModel] data model.
     * @property newStateObjectAdapter the [JsonAdapter] for the [VOIP.ChangeStateDataModel.newState] data model.
     * @property mapOfStringStringAdapter the [JsonAdapter] for the [VOIP.ChangeStateDataModel.serviceData] map data model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newState", "serviceData")
    /**
     * Both delegate adapters are resolved once per adapter instance and shared by every call.
     */
    private val newStateObjectAdapter: JsonAdapter<VOIP.NewStateObject> =
        moshi.adapter(VOIP.NewStateObject::class.java, emptySet(), "newState")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "serviceData")

    /**
     * Converts a JSON input into the [VOIP.ChangeStateDataModel] data model.
     * @param reader: [JsonReader] the JSON input.
     * @return [VOIP.ChangeStateDataModel] the parsed data model.
     */
    override fun fromJson(
        reader: JsonReader
    ): VOIP.ChangeStateDataModel {
        var newStateObject: VOIP.NewStateObject? = null
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are indexes into options: 0 is "newState", 1 is "serviceData", and -1
            // is any other name. Reordering Options.of without renumbering these branches would
            // swap the two fields.
            when (reader.selectName(this.options)) {
                0 -> {
                    newStateObject = newStateObjectAdapter.fromJson(reader)
                    // A key present with a JSON null value fails at once. Only a key that never
                    // appears reaches missingProperty below. If a key repeats, the later value
                    // replaces the earlier one.
                    if (newStateObject == null) {
                        throw Util.unexpectedNull("newState", "newState", reader)
                    }
                }
                1 -> {
                    serviceData = mapOfStringStringAdapter.fromJson(reader)
                    if (serviceData == null) {
                        throw Util.unexpectedNull("serviceData", "serviceData", reader)
                    }
                }
                else -> {
                    // An unmatched name is left unread by selectName, so skipName must come before
                    // skipValue. Unknown keys and any nested values under them are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check if each parameters are present
        return VOIP.ChangeStateDataModel(
            newState = newStateObject ?: throw Util.missingProperty("newState", "newState", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    /**
     * Converts a [VOIP.ChangeStateDataModel] data model to a JSON object
     * @param writer: [JsonWriter] the JSON output.
     * @param value: [VOIP.ChangeStateDataModel] the data model to write.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VOIP.ChangeStateDataModel?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always has newState before serviceData, whatever order the input used.
        writer.name("newState")
        newStateObjectAdapter.toJson(writer, value.newState)
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * A String representation of this [JsonAdapter].
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VOIP.ChangeStateDataModel)"
    }
}
