/*
 * Converts a Pelvenia.MusicSpeakerPlaylistRequestedDataModel to and from a JSON object whose two
 * keys, p3TapId and p3TapCursor, both hold required strings. fromJson reads the keys in any order
 * into local variables. It builds the model only after the object is closed, so a missing or null
 * key throws instead of leaving a half-filled model. toJson writes both keys in a fixed order
 * through the same string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicSpeakerPlaylistRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicSpeakerPlaylistRequestedDataModel>() {
    /**
     * selectName returns 0 for p3TapId, 1 for p3TapCursor and -1 for any other key, so the when
     * branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("p3TapId", "p3TapCursor")

    /**
     * A single non-null String adapter is shared by both fields, because both have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "p3TapId")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicSpeakerPlaylistRequestedDataModel {
        reader.beginObject()
        var localVarP3TapId: String? = null
        var localVarP3TapCursor: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is only caught
                    // when the model is built.
                    localVarP3TapId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("p3TapId", "p3TapId", reader)
                }
                1 -> {
                    localVarP3TapCursor = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("p3TapCursor", "p3TapCursor", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A JSON object of {"p3TapId":"a"} reaches this point with the cursor still null and fails
        // with missingProperty for p3TapCursor.
        var result = Pelvenia.MusicSpeakerPlaylistRequestedDataModel(
                p3TapId = localVarP3TapId ?: throw Util.missingProperty("p3TapId", "p3TapId", reader),
                p3TapCursor = localVarP3TapCursor ?: throw Util.missingProperty("p3TapCursor", "p3TapCursor", reader)
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicSpeakerPlaylistRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("p3TapId")
        stringAdapter.toJson(writer, value.p3TapId)
        writer.name("p3TapCursor")
        stringAdapter.toJson(writer, value.p3TapCursor)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(66).apply {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicSpeakerPlaylistRequestedDataModel").append(')')
    }.toString()
}
