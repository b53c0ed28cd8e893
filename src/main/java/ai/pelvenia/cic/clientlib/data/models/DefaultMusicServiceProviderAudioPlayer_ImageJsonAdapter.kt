/*
 * Converts the Image model to and from a JSON object of three optional strings through Moshi.
 * fromJson reads each key by its options index into a local and builds Image after the object
 * closes. toJson writes the three properties back in the same order. No property is required, so
 * an empty object yields an Image whose fields are all null.
 */
package ai.pelvenia.cic.clientlib.data.models

class DefaultMusicServiceProviderAudioPlayer_ImageJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image>() {

    /**
     * fromJson's when branches rely on these indices: url is 0, thumbnailUrl is 1 and resourceType
     * is 2.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "url",
            "thumbnailUrl",
            "resourceType"
        )

    /**
     * One nullable String adapter serves all three properties, so a JSON null and an absent key
     * both leave the value null.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "url"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image {
        var url: String? = null
        var thumbnailUrl: String? = null
        var resourceType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                2 -> resourceType = nullableStringAdapter.fromJson(reader)
                else -> {
                    // Unknown keys, which selectName reports as -1, are skipped along with their
                    // values. A repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image(
            url,
            thumbnailUrl,
            resourceType
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image?
    ) {
        // A null value is rejected outright. Wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to the writer. Its serializeNulls setting decides
        // whether they appear in the output.
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("resourceType")
        nullableStringAdapter.toJson(writer, value.resourceType)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type. The capacity 66 is the exact length of that
     * text.
     */
    override fun toString(): String =
        buildString(66) {
            append("GeneratedJsonAdapter(").append("DefaultMusicServiceProviderAudioPlayer.Image")
                .append(')')
        }
}
