/*
 * Maps a JSON object with the string keys assetId and url to an Asset and back, sharing one String
 * adapter for both keys. Keys may arrive in any order, and unknown keys are skipped; reading
 * throws unless both keys are present and non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Alerts.Asset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {
    /**
     * Order matters: selectName returns 0 for assetId and 1 for url, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("assetId", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "assetId")

    override fun fromJson(reader: JsonReader): Asset {
        reader.beginObject()
        var assetId: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetId", "assetId", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the skipped name and its value must be consumed, or the next hasNext
                    // and selectName would land on the stray value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Asset(
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Asset?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 21 for the prefix, 12 for Alerts.Asset
        // and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("Alerts.Asset").append(')')
        }
    }
}
