/*
 * Converts PelveniaHome.LinkSceneRequestDataModel to and from a JSON object carrying one required
 * string, "sceneId". Parsing collects the value while scanning names, discards unknown ones and
 * constructs the model after the closing brace; writing emits the object with that one name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_LinkSceneRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.LinkSceneRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sceneId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sceneId")

    override fun fromJson(reader: JsonReader): PelveniaHome.LinkSceneRequestDataModel {
        var sceneId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the name repeats, the last "sceneId" wins; a JSON null throws at once rather
                // than leaving sceneId unset.
                0 -> sceneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneId", "sceneId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with sceneId still null means the name never appeared, so {} throws a
        // missing-property error.
        return PelveniaHome.LinkSceneRequestDataModel(sceneId ?: throw Util.missingProperty("sceneId", "sceneId", reader))
    }

    override fun toJson(writer: JsonWriter, model: PelveniaHome.LinkSceneRequestDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sceneId")
        stringAdapter.toJson(writer, model.sceneId)
        writer.endObject()
    }

    override fun toString(): String {
        // The argument to buildString is only the builder's initial capacity; the result is
        // GeneratedJsonAdapter(PelveniaHome.LinkSceneRequestDataModel).
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.LinkSceneRequestDataModel").append(')')
        }
    }
}
