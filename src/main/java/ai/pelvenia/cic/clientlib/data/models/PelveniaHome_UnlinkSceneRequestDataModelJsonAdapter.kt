/*
 * Converts between a JSON object and UnlinkSceneRequestDataModel with Moshi. fromJson matches each
 * key against the options table, keeps a non-null sceneId string and skips all other keys. It
 * fails if sceneId is absent once the object closes. toJson writes the single sceneId field back.
 * The string adapter is looked up once when the adapter is built and is reused in both directions.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UnlinkSceneRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.UnlinkSceneRequestDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sceneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "sceneId")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UnlinkSceneRequestDataModel {
        reader.beginObject()

        var sceneId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns the key's index in options, so 0 means sceneId. A JSON null
                // here throws at once rather than counting as missing.
                0 -> sceneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneId", "sceneId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UnlinkSceneRequestDataModel(
            sceneId = sceneId ?: throw Util.missingProperty("sceneId", "sceneId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UnlinkSceneRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sceneId")
        stringAdapter.toJson(writer, value.sceneId)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(" + "PelveniaHome.UnlinkSceneRequestDataModel" + ")"
    }
}
