/*
 * Converts a SynchronizeDataModel to and from a JSON object with the keys deviceId, configuration,
 * location and voiceType, using a separate Moshi adapter for each field's type. Reading walks the
 * object once and parks each value in a local variable. The model is built only after the closing
 * brace, so keys may come in any order. deviceId and configuration are required, while location
 * and voiceType may be null or absent. Writing always emits all four names in one fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Settings.LocationObject
import ai.pelvenia.cic.clientlib.data.models.Settings.SynchronizeDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Settings_SynchronizeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SynchronizeDataModel>() {
    /**
     * The position of each name here is the number selectName returns below (deviceId 0,
     * configuration 1, location 2, voiceType 3), so reordering this list means renumbering the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "configuration",
        "location", "voiceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceId")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "configuration")

    private val nullableLocationObjectAdapter: JsonAdapter<LocationObject?> =
        moshi.adapter(LocationObject::class.java, emptySet(), "location")

    /**
     * This reads the same String type as stringAdapter but keeps a JSON null for voiceType instead
     * of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "voiceType")

    override fun fromJson(reader: JsonReader): SynchronizeDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var configuration: Map<String, String>? = null
        var location: LocationObject? = null
        var voiceType: String? = null
        // A key that appears twice simply overwrites the earlier value, because each branch
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> configuration = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("configuration",
                        "configuration", reader)
                // A JSON null or an absent key both leave location null, which the model accepts.
                2 -> location = nullableLocationObjectAdapter.fromJson(reader)
                3 -> voiceType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name, or the next selectName call
                    // would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so an absent deviceId or configuration
        // throws here, while an explicit null already threw inside the loop.
        return SynchronizeDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId",
                reader),
                configuration = configuration ?: throw Util.missingProperty("configuration",
                "configuration", reader),
                location = location,
                voiceType = voiceType
        )
    }

    override fun toJson(writer: JsonWriter, value: SynchronizeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer,
                value.deviceId)
        writer.name("configuration")
        mapOfStringStringAdapter.toJson(writer,
                value.configuration)
        // The name is written even when location or voiceType is null, and the writer's
        // serializeNulls setting decides whether that null pair reaches the output.
        writer.name("location")
        nullableLocationObjectAdapter.toJson(writer,
                value.location)
        writer.name("voiceType")
        nullableStringAdapter.toJson(writer,
                value.voiceType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exact: 21 prefix characters plus the 29-character type name plus the
        // closing parenthesis gives 51, so the builder never grows.
        return StringBuilder(51)
                .append("GeneratedJsonAdapter(").append("Settings.SynchronizeDataModel")
                .append(')')
                .toString()
    }
}
