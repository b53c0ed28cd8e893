/*
 * Reads and writes Pelvenia.MusicSimilarlyPlayRequestedDataModel as a JSON object with keys
 * "entityType", "entityId" and "queryType", all of which are required non-null strings. A single
 * stringAdapter handles all three fields in both directions. fromJson gathers the values in one
 * pass over the keys, skips unknown keys, and builds the model after endObject. toJson writes the
 * keys in the same order as the options table.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicSimilarlyPlayRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicSimilarlyPlayRequestedDataModel>() {
    /**
     * selectName maps entityType to 0, entityId to 1 and queryType to 2, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entityType", "entityId", "queryType")

    /**
     * This adapter is requested with the hint "entityType" but is reused for entityId and
     * queryType, since every field is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "entityType")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicSimilarlyPlayRequestedDataModel {
        var entityType: String? = null
        var entityId: String? = null
        var queryType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType", "entityType", reader)
                1 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entityId", reader)
                // A JSON null for any of the three keys throws unexpectedNull right away, before
                // the check after the loop.
                2 -> queryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryType", "queryType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order. If both entityType and entityId are
        // absent, the error names entityType.
        return Pelvenia.MusicSimilarlyPlayRequestedDataModel(
            entityType = entityType ?: throw Util.missingProperty("entityType", "entityType", reader),
            entityId = entityId ?: throw Util.missingProperty("entityId", "entityId", reader),
            queryType = queryType ?: throw Util.missingProperty("queryType", "queryType", reader))
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicSimilarlyPlayRequestedDataModel?) {
        // A null model is rejected here, so callers that hold nullable values must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entityType")
        stringAdapter.toJson(writer, value.entityType)
        writer.name("entityId")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("queryType")
        stringAdapter.toJson(writer, value.queryType)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicSimilarlyPlayRequestedDataModel")
                .append(')')
    }
}
