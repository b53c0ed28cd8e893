/*
 * Maps a JSON object to and from LineApp.RequestSynthesizerTTSDataModel, whose three string fields
 * are all required. fromJson matches each name against options and decodes every value with the
 * one shared stringAdapter, and it builds the model only after the object closes. toJson writes
 * the three names back in a fixed order through the same adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// <pre>
// ```Model json adapter``` for [LineApp.RequestSynthesizerTTSDataModel].
// </pre>
class LineApp_RequestSynthesizerTTSDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<LineApp.RequestSynthesizerTTSDataModel>() {

    /**
     * The position of each name matters, because selectName returns 0, 1 or 2 in this order and
     * the when branches in fromJson depend on it, so reordering these names means reordering those
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "text",
            "collection",
            "referenceId")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(${"LineApp.RequestSynthesizerTTSDataModel"})"

    override fun fromJson(reader: JsonReader): LineApp.RequestSynthesizerTTSDataModel {
        var text: String? = null
        var collection: String? = null
        var referenceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right here with unexpectedNull, and if a name
                // appears twice the later value overwrites the earlier one.
                0 -> text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text",
                                "text", reader)
                1 -> collection = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collection",
                                "collection", reader)
                2 -> referenceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceId",
                                "referenceId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, including a nested object or
                    // array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null, and that raises missingProperty
        // instead of building a partial model.
        return LineApp.RequestSynthesizerTTSDataModel(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                collection = collection ?: throw Util.missingProperty("collection", "collection", reader),
                referenceId = referenceId ?: throw Util.missingProperty("referenceId", "referenceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: LineApp.RequestSynthesizerTTSDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, model.text)
        writer.name("collection")
        stringAdapter.toJson(writer, model.collection)
        writer.name("referenceId")
        stringAdapter.toJson(writer, model.referenceId)
        writer.endObject()
    }
}
