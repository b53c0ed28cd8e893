package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [VOIP.ChangeStateFailedDataModel].
 */
class VOIP_ChangeStateFailedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.ChangeStateFailedDataModel>() {
    /**
     * @property options the [JsonReader.Options] for the [VOIP.ChangeStateFailedDataModel] data model.
     * @property newStateObjectAdapter the [JsonAdapter] for the [VOIP.ChangeStateFailedDataModel.newState] data model.
     * @property mapOfStringStringAdapter the [JsonAdapter] for the [VOIP.ChangeStateFailedDataModel.serviceData] map data model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newState", "serviceData")
    /**
     * Resolved once per adapter instance. The map adapter only accepts string keys and string
     * values.
     */
    private val newStateObjectAdapter: JsonAdapter<VOIP.NewStateObject> =
        moshi.adapter(VOIP.NewStateObject::class.java, emptySet(), "newState")
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "serviceData")

    /**
     * Converts a JSON input into the [VOIP.ChangeStateFailedDataModel] data model.
     * @param reader: [JsonReader] the JSON input.
     * @return [VOIP.ChangeStateFailedDataModel] the parsed data model.
     */
    override fun fromJson(
        reader: JsonReader
    ): VOIP.ChangeStateFailedDataModel {
        var newStateObject: VOIP.NewStateObject? = null
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch number is the name's position in options, or -1 if the name is not
            // listed. "newState" must stay first and "serviceData" second, or these branches would
            // read the wrong field.
            when (reader.selectName(this.options)) {
                0 -> {
                    newStateObject = newStateObjectAdapter.fromJson(reader)
                    // A JSON null value is an error here, separate from a missing key, which is
                    // only detected after endObject. With duplicate keys, the last occurrence is
                    // kept.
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
                    // Because selectName leaves an unmatched name unconsumed, the name is skipped
                    // first and then its whole value. Extra keys do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check if each parameters are present
        return VOIP.ChangeStateFailedDataModel(
            newState = newStateObject ?: throw Util.missingProperty("newState", "newState", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    /**
     * Converts a [VOIP.ChangeStateFailedDataModel] data model to a JSON object
     * @param writer: [JsonWriter] the JSON output.
     * @param value: [VOIP.ChangeStateFailedDataModel] the data model to write.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VOIP.ChangeStateFailedDataModel?
    ) {
        // Only nullSafe() wrapping makes this adapter write JSON null; a direct null call throws.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        return "GeneratedJsonAdapter(VOIP.ChangeStateFailedDataModel)"
    }
}
