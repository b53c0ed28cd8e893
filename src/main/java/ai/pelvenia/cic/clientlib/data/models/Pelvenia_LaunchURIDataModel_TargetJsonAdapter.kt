/*
 * Converts Pelvenia.LaunchURIDataModel.Target to and from a JSON object with two required string
 * keys, uri and title, and four optional ones. The required keys go through a non-null string
 * adapter and are checked twice: an explicit null fails during reading, and a missing key fails
 * when the model is built. The optional keys use a nullable adapter, so a null value and an absent
 * key both leave the field null. Encoding always names all six keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_LaunchURIDataModel_TargetJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.LaunchURIDataModel.Target>() {
    /**
     * Indices 0 and 1 are the required keys and indices 2 to 5 are the optional ones, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "iconImageUrl",
            "marketUrl", "packageName", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uri")

    /**
     * This reads the same String type as stringAdapter but is declared nullable, so a JSON null
     * comes back as null instead of reaching an unexpectedNull throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iconImageUrl")

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("Pelvenia.LaunchURIDataModel.Target").append(')') }

    override fun fromJson(reader: JsonReader): Pelvenia.LaunchURIDataModel.Target {
        var uri: String? = null
        var title: String? = null
        var iconImageUrl: String? = null
        var marketUrl: String? = null
        var packageName: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                // There is no null check here, so {"iconImageUrl": null} and a missing
                // iconImageUrl give the same result.
                2 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
                3 -> marketUrl = nullableStringAdapter.fromJson(reader)
                4 -> packageName = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling both skipName and skipValue consumes the unknown key and its whole
                    // value, even a nested object, before the loop checks hasNext again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"uri":"x"} gets through the loop but throws a missing-property error for title
        // here.
        return Pelvenia.LaunchURIDataModel.Target(
                uri ?: throw Util.missingProperty("uri", "uri", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                iconImageUrl,
                marketUrl,
                packageName,
                description
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.LaunchURIDataModel.Target?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // For a null optional field, the writer's serializeNulls setting decides whether JSON null
        // is written or the name is dropped.
        writer.name("iconImageUrl")
        nullableStringAdapter.toJson(writer, value.iconImageUrl)
        writer.name("marketUrl")
        nullableStringAdapter.toJson(writer, value.marketUrl)
        writer.name("packageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
