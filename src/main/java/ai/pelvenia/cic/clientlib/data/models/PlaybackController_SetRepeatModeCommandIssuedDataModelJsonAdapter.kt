/*
 * Converts PlaybackController.SetRepeatModeCommandIssuedDataModel to and from a JSON object in
 * which deviceId is optional and repeatMode is required. fromJson collects both values in one
 * pass, skipping unknown keys. A JSON null for repeatMode fails at once, while a missing
 * repeatMode fails only after the whole object has been read. toJson writes deviceId and then
 * repeatMode.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Generated Moshi JsonAdapter for PlaybackController.SetRepeatModeCommandIssuedDataModel.
 */
class PlaybackController_SetRepeatModeCommandIssuedDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.SetRepeatModeCommandIssuedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId","repeatMode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * The same String type is fetched twice, so the nullable and non-null uses keep separate typed
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "repeatMode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PlaybackController.SetRepeatModeCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var repeatMode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                // A null from the adapter, as with {"repeatMode":null}, stops parsing here with
                // the error from Util.unexpectedNull, which names the property and the reader's
                // path.
                1 -> repeatMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatMode",
                    "repeatMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so {"deviceId":"d"} is fully consumed and then fails
        // through Util.missingProperty because repeatMode is still null.
        return PlaybackController.SetRepeatModeCommandIssuedDataModel(
                deviceId = deviceId,
                repeatMode = repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode",
                        reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PlaybackController.SetRepeatModeCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("repeatMode")
        // The model's non-null type means a value is always written for repeatMode.
        stringAdapter.toJson(writer, value.repeatMode)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(76).append("GeneratedJsonAdapter(").append("PlaybackController.SetRepeatModeCommandIssuedDataModel").append(')').toString()
}
