/*
 * Converts a Pelvenia.MusicTrackLikeUpdatedDataModel to and from a JSON object with an optional
 * string id, a required string token and a required boolean liked. Each value type has its own
 * Moshi adapter, and the nullable String adapter is kept apart from the non-null one so that only
 * id may be null. fromJson collects the three keys in any order into nullable locals. It then
 * builds the model, throwing if token or liked was never seen. toJson writes all three keys in a
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicTrackLikeUpdatedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicTrackLikeUpdatedDataModel>() {
    /**
     * selectName maps id, token and liked to 0, 1 and 2, and any other key to -1, in line with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token", "liked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "liked")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicTrackLikeUpdatedDataModel {
        reader.beginObject()
        var localVarId: String? = null
        var localVarToken: String? = null
        // Held as Boolean? so that a missing key (null) can be told apart from an explicit false.
        var localVarLiked: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null or absent id is allowed and stays null in the model.
                    localVarId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    localVarToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    // A JSON null for liked is rejected here rather than being treated as false.
                    localVarLiked = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("liked", "liked", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"token":"t","liked":true} gives id null and liked true, while
        // {"token":"t"} throws missingProperty for liked.
        var result = Pelvenia.MusicTrackLikeUpdatedDataModel(
                id = localVarId,
                token = localVarToken ?: throw Util.missingProperty("token", "token", reader),
                liked = localVarLiked ?: throw Util.missingProperty("liked", "liked", reader)
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicTrackLikeUpdatedDataModel?) {
        // Callers that need a null model written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        // The non-null Boolean adapter writes liked as a bare JSON true or false.
        writer.name("liked")
        booleanAdapter.toJson(writer, value.liked)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(58).apply {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicTrackLikeUpdatedDataModel").append(')')
    }.toString()
}
