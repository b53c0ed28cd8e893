/*
 * Reads and writes Pelvenia.MusicLikeTrackRequestedDataModel as a JSON object with keys "id" and
 * "token". fromJson makes one pass over the keys, matches each one to the options table by index,
 * keeps the values in locals, and builds the model only after the object is closed. toJson writes
 * both keys in a fixed order. "token" must be present and non-null; "id" may be missing or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicLikeTrackRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicLikeTrackRequestedDataModel>() {
    /**
     * selectName returns a key's index in this list, so "id" is 0 and "token" is 1, which must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicLikeTrackRequestedDataModel {
        var id: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null token fails here with unexpectedNull. A token that never
                // appears is caught later by missingProperty.
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown keys yield -1. Skipping both the name and the value ignores them
                    // instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.MusicLikeTrackRequestedDataModel(
            id = id,
            token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicLikeTrackRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicLikeTrackRequestedDataModel")
                .append(')')
    }
}
