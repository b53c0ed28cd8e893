/*
 * Converts Settings.RequestSynchronizationDataModel to and from a JSON object with Moshi, where
 * both fields are optional. fromJson reads the object's names once and matches each against the
 * options table by index. It routes each value to a nullable string or boolean adapter, both
 * looked up from the Moshi instance at construction. toJson writes the same two names in the same
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Settings_RequestSynchronizationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Settings.RequestSynchronizationDataModel>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is deviceId and 1 is
     * syncWithStorage.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("deviceId", "syncWithStorage")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null reads back as null instead
     * of failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "syncWithStorage")

    override fun fromJson(reader: JsonReader): Settings.RequestSynchronizationDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var syncWithStorage: Boolean? = null

        while (reader.hasNext()) {
            // A missing key leaves its variable null, and a key that appears twice keeps the last
            // value read.
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> syncWithStorage = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed together with their value, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings.RequestSynchronizationDataModel(
                deviceId = deviceId,
                syncWithStorage = syncWithStorage
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings.RequestSynchronizationDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        // Null fields still go through the nullable adapters instead of being skipped, so whether
        // a null is written depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("syncWithStorage")
        nullableBooleanAdapter.toJson(writer, value.syncWithStorage)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, useful in debugging output.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("Settings.RequestSynchronizationDataModel").append(')')
    }
}
