/*
 * Converts a Pelvenia.MusicStationPlayRequestedDataModel to and from a JSON object with an
 * optional stationId and a required musicQuery. It uses two String adapters. The nullable one
 * accepts null, so stationId can be null or absent and becomes null in the model. The non-null one
 * makes a null musicQuery fail. Keys are read in any order, and the model is built only after the
 * closing brace, once it is known whether musicQuery appeared.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicStationPlayRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicStationPlayRequestedDataModel>() {
    /**
     * Index 0 is stationId and index 1 is musicQuery, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "musicQuery")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "stationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "musicQuery")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicStationPlayRequestedDataModel {
        reader.beginObject()
        var localVarStationId: String? = null
        var localVarMusicQuery: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and an absent key both leave stationId null, and neither raises
                    // an error.
                    localVarStationId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // Unlike stationId, a null musicQuery throws unexpectedNull right away.
                    localVarMusicQuery = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("musicQuery", "musicQuery", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"musicQuery":"q"} produces a model with a null stationId, while
        // {"stationId":"s"} throws missingProperty for musicQuery.
        var result = Pelvenia.MusicStationPlayRequestedDataModel(
                stationId = localVarStationId,
                musicQuery = localVarMusicQuery ?: throw Util.missingProperty("musicQuery", "musicQuery", reader)
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicStationPlayRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stationId")
        // A null stationId is passed to the nullable adapter, which writes a JSON null; whether
        // the key then appears in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("musicQuery")
        stringAdapter.toJson(writer, value.musicQuery)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(62).apply {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicStationPlayRequestedDataModel").append(')')
    }.toString()
}
