/*
 * Converts between JSON objects and TemplateRuntime.UpdateFavoriteDataModel, which needs a string
 * token and a boolean favorite. The options table maps each key to a branch of fromJson. That
 * branch collects the value into a nullable local, and the model is constructed only after
 * endObject. toJson emits the two keys in a fixed order through the same adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * json to/from TemplateRuntime.UpdateFavoriteDataModel
 */
class TemplateRuntime_UpdateFavoriteDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.UpdateFavoriteDataModel>() {

    /**
     * Order matters here: "token" is index 0 and "favorite" is index 1 in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "favorite")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "favorite")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.UpdateFavoriteDataModel)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.UpdateFavoriteDataModel {
        var token: String? = null
        var favorite: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    // A JSON null, such as {"favorite":null}, fails on this line rather than later
                    // as a missing property.
                    favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value. For example,
                    // "extra" in {"token":"t","favorite":false,"extra":[1]} is skipped along with
                    // the array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If both keys are absent, the error names token, because it is checked first.
        return TemplateRuntime.UpdateFavoriteDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.UpdateFavoriteDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.endObject()
    }

}
