/*
 * Maps a JSON object that holds a single required trackIds array of strings to and from
 * LineMusic.PlayDataModel. fromJson reads names until the object closes and keeps only trackIds,
 * while toJson writes that one name through the list adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// <pre>
// ```Model json adapter``` for [LineMusic.PlayDataModel].
// </pre>
class LineMusic_PlayDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LineMusic.PlayDataModel>() {

    /**
     * Options for the json names of [LineMusic.PlayDataModel].
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackIds")

    /**
     * Reads and writes [LineMusic.PlayDataModel.trackIds] as json.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "trackIds")

    override fun toString(): String = "GeneratedJsonAdapter(${"LineMusic.PlayDataModel"})"

    override fun fromJson(reader: JsonReader): LineMusic.PlayDataModel? {
        var trackIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for trackIds throws unexpectedNull, and if the name appears twice,
                // the later list wins.
                0 -> trackIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackIds", "trackIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When trackIds never appeared, as with the input {}, the local is still null and
        // missingProperty is thrown.
        return LineMusic.PlayDataModel(trackIds ?: throw Util.missingProperty("trackIds", "trackIds", reader))
    }

    override fun toJson(writer: JsonWriter, model: LineMusic.PlayDataModel?) {
        // toJson has no null form of its own, so a null model stops here before anything is
        // written to writer.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackIds")
        listOfStringAdapter.toJson(writer, model.trackIds)
        writer.endObject()
    }
}
