/*
 * Reads and writes a PlaybackController.CommandSource as a JSON object holding one "namespace"
 * string. Reading loops over the keys, keeps namespace, skips the rest, then demands a non-null
 * value. Writing emits the same one-key object through a Moshi string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaybackController_CommandSourceJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.CommandSource>() {
    /**
     * selectName gives 0 for "namespace" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("namespace")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "namespace")

    override fun fromJson(reader: JsonReader): PlaybackController.CommandSource {
        reader.beginObject()
        // Null until the key is read; if the key repeats, the last value wins.
        var namespace: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here instead of counting as absent.
                0 -> namespace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("namespace",
                        "namespace",
                        reader)
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so an absent key throws only once the object is fully consumed.
        return namespace?.let {
            PlaybackController.CommandSource(namespace)
        } ?: throw Util.missingProperty("namespace", "namespace", reader)
    }

    override fun toJson(writer: JsonWriter, source: PlaybackController.CommandSource?) {
        if (source == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("namespace")
        stringAdapter.toJson(writer, source.namespace)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("PlaybackController.CommandSource").append(')')
        }
    }
}
