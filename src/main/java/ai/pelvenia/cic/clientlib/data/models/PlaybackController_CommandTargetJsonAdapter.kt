/*
 * Maps PlaybackController.CommandTarget to and from a JSON object with a single required
 * "namespace" string. fromJson scans the keys, stores namespace, discards unknown entries and
 * throws if namespace never arrived. toJson writes the one key back using a string adapter fetched
 * from Moshi.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaybackController_CommandTargetJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.CommandTarget>() {
    /**
     * Index 0 from selectName is "namespace"; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("namespace")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "namespace")

    override fun fromJson(reader: JsonReader): PlaybackController.CommandTarget {
        reader.beginObject()
        // A repeated key overwrites this, so the last occurrence is used.
        var namespace: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value throws unexpectedNull, which is a different error from the key
                // being missing.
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
        // For {"other":1} the loop skips "other", namespace stays null, and missingProperty is
        // thrown.
        return namespace?.let {
            PlaybackController.CommandTarget(namespace)
        } ?: throw Util.missingProperty("namespace", "namespace", reader)
    }

    override fun toJson(writer: JsonWriter, target: PlaybackController.CommandTarget?) {
        if (target == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("namespace")
        stringAdapter.toJson(writer, target.namespace)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("PlaybackController.CommandTarget").append(')')
        }
    }
}
