/*
 * Reads and writes Pelvenia.MusicLoadMoreRequestedDataModel as a JSON object with keys "p3TapId",
 * "p3TapNextCursor" and "source". Decoding puts each matched value into a local during one pass
 * over the keys and builds the model after endObject, so the key order in the input does not
 * matter. Encoding writes the three keys in the order listed. The two p3Tap fields are required
 * non-null strings, while "source" is optional.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_MusicLoadMoreRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.MusicLoadMoreRequestedDataModel>() {
    /**
     * Indices from selectName follow this order: p3TapId 0, p3TapNextCursor 1, source 2.
     * Reordering this list without changing the when branches would send values to the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("p3TapId", "p3TapNextCursor", "source")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "p3TapId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): Pelvenia.MusicLoadMoreRequestedDataModel {
        var p3TapId: String? = null
        var p3TapNextCursor: String? = null
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> p3TapId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p3TapId", "p3TapId", reader)
                // One stringAdapter serves both required fields, and a JSON null for either one
                // throws at once, naming that field.
                1 -> p3TapNextCursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p3TapNextCursor", "p3TapNextCursor", reader)
                // If "source" is absent or null, the model gets a null source.
                2 -> source = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here was never seen in the object, so
        // missingProperty throws. For example, {"p3TapId":"a"} fails on p3TapNextCursor.
        return Pelvenia.MusicLoadMoreRequestedDataModel(
            p3TapId = p3TapId ?: throw Util.missingProperty("p3TapId", "p3TapId", reader),
            p3TapNextCursor = p3TapNextCursor ?: throw Util.missingProperty("p3TapNextCursor", "p3TapNextCursor", reader),
            source = source)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.MusicLoadMoreRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("p3TapId")
        stringAdapter.toJson(writer, value.p3TapId)
        writer.name("p3TapNextCursor")
        stringAdapter.toJson(writer, value.p3TapNextCursor)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Pelvenia.MusicLoadMoreRequestedDataModel")
                .append(')')
    }
}
