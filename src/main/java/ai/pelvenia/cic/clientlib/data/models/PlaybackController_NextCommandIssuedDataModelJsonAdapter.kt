/*
 * Reads and writes NextCommandIssuedDataModel as a JSON object with the keys deviceId and source.
 * fromJson walks the object once, matches each key against a prepared option list and passes its
 * value to the delegate adapter for that field's type, while toJson writes both keys in a fixed
 * order through the same delegates.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PlaybackController.CommandSource
import ai.pelvenia.cic.clientlib.data.models.PlaybackController.NextCommandIssuedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_NextCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<NextCommandIssuedDataModel>() {

    /**
     * selectName returns the position of the matching name in this list, so the when branches in
     * fromJson depend on this order; moving or inserting a name means renumbering them.
     */
    private val options = JsonReader.Options.of("deviceId", "source")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "deviceId")
    private val nullableCommandSourceAdapter = moshi.adapter<CommandSource?>(
            CommandSource::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): NextCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: CommandSource? = null

        // A key missing from the input leaves its field null, and a repeated key keeps the value
        // read last.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableCommandSourceAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and then its
                    // whole value are skipped here, letting unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NextCommandIssuedDataModel(
                deviceId = deviceId,
                source = source)
    }

    override fun toJson(writer: JsonWriter, value: NextCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("source")
        nullableCommandSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaybackController.NextCommandIssuedDataModel" + ")"
    }
}
