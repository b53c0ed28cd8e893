/*
 * Converts a JSON object with four string keys, targetClientId, targetDeviceId, waveDeviceId and
 * textMessage, to and from Pelvenia.TextMessageDataModel. All four keys are required and non-null,
 * so one String adapter serves every field. Null and absence are checked separately: a JSON null
 * throws while reading, and an absent key throws after endObject. toJson writes the keys back in
 * the same fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_TextMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.TextMessageDataModel>() {
    /**
     * selectName maps each name to its index here, 0 to 3, and the when branches in fromJson rely
     * on that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("targetClientId", "targetDeviceId", "waveDeviceId", "textMessage")
    /**
     * This adapter is shared by all four fields. The targetClientId name only labels error
     * messages and does not limit the adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "targetClientId")

    override fun fromJson(reader: JsonReader): Pelvenia.TextMessageDataModel {
        var targetClientId: String? = null
        var targetDeviceId: String? = null
        var waveDeviceId: String? = null
        var textMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> targetClientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetClientId", "targetClientId", reader
                )
                1 -> targetDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetDeviceId", "targetDeviceId", reader
                )
                2 -> waveDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "waveDeviceId", "waveDeviceId", reader
                )
                3 -> textMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textMessage", "textMessage", reader
                )
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"targetClientId":"c","targetDeviceId":"d","textMessage":"t"} reads every
        // key but fails here on waveDeviceId through missingProperty.
        return Pelvenia.TextMessageDataModel(
            targetClientId = targetClientId ?: throw Util.missingProperty(
                "targetClientId", "targetClientId", reader
            ),
            targetDeviceId = targetDeviceId ?: throw Util.missingProperty(
                "targetDeviceId", "targetDeviceId", reader
            ),
            waveDeviceId = waveDeviceId ?: throw Util.missingProperty(
                "waveDeviceId",
                "waveDeviceId",
                reader
            ),
            textMessage = textMessage ?: throw Util.missingProperty(
                "textMessage",
                "textMessage",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, model: Pelvenia.TextMessageDataModel?) {
        // A null model is refused instead of being written as JSON null.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetClientId")
        stringAdapter.toJson(writer, model.targetClientId)
        writer.name("targetDeviceId")
        stringAdapter.toJson(writer, model.targetDeviceId)
        writer.name("waveDeviceId")
        stringAdapter.toJson(writer, model.waveDeviceId)
        writer.name("textMessage")
        stringAdapter.toJson(writer, model.textMessage)
        writer.endObject()
    }

    /**
     * The number is only the builder's starting capacity. append grows the builder as needed, so
     * the resulting text is not affected.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("Pelvenia.TextMessageDataModel")
        append(')')
    }
}
