/*
 * Converts GetSceneRequestDataModel to and from a JSON object with a single required string,
 * "sceneId". The reader loop stores the last matching value and skips every other member. The
 * model is constructed only after the closing brace has been consumed. toJson writes the id back
 * under the same name. One options table and one String adapter per instance serve all calls.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.GetSceneRequestDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "sceneId": <string> }
 * ```
 */
class PelveniaHome_GetSceneRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSceneRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sceneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sceneId")

    override fun fromJson(reader: JsonReader): GetSceneRequestDataModel {
        var _sceneId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, even if a non-null sceneId came earlier in
                    // the same object.
                    _sceneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneId", "sceneId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence check, so a missing sceneId is reported only after
        // the whole object has been read.
        reader.endObject()
        var missingProperty: String? = null
        if (_sceneId == null) {
            missingProperty = "sceneId"
        }
        return when (missingProperty) {
            null -> {
                GetSceneRequestDataModel(
                    _sceneId!!
                )
            }
            else -> throw Util.missingProperty(missingProperty, "sceneId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetSceneRequestDataModel?) {
        // A null model throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sceneId")
        stringAdapter.toJson(writer, value_.sceneId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type; it reads no state, so every instance reports
     * the same text.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.GetSceneRequestDataModel").append(')')
    }
}
