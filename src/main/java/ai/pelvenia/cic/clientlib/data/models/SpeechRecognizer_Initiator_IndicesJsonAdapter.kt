/*
 * Converts Initiator.Indices values to and from JSON objects holding two integer sample positions.
 * fromJson loops over the object's names and uses options to map each one to a field. Each value
 * is read with the shared Int adapter and unknown keys are skipped. Both positions are required,
 * so an absent key or a JSON null fails the read. toJson writes the start position first, then the
 * end position.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.Initiator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeechRecognizer_Initiator_IndicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Initiator.Indices>() {
    /**
     * Index 0 is the start and index 1 is the end, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startIndexInSamples", "endIndexInSamples")
    
    /**
     * A single Int adapter serves both fields, and the field locals stay null until their key is
     * seen.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startIndexInSamples")
    
    override fun fromJson(reader: JsonReader): Initiator.Indices {
        var startIndexInSamples: Int? = null
        var endIndexInSamples: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null cannot fill a non-null Int, so it throws rather than
                // defaulting to zero.
                0 -> startIndexInSamples = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startIndexInSamples",
                        "startIndexInSamples", reader)
                1 -> endIndexInSamples = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endIndexInSamples",
                        "endIndexInSamples", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No ordering check is made between the two values. For example,
        // {"startIndexInSamples":0,"endIndexInSamples":16000,"x":1} yields Indices(0, 16000), with
        // "x" skipped, and start greater than end is also accepted.
        return Initiator.Indices(
                startIndexInSamples = startIndexInSamples ?: throw Util.missingProperty("startIndexInSamples",
                        "startIndexInSamples", reader),
                endIndexInSamples = endIndexInSamples ?: throw Util.missingProperty("endIndexInSamples",
                        "endIndexInSamples", reader)
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Initiator.Indices?) {
        // A null value is refused here, and callers must wrap the adapter with nullSafe to allow
        // null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startIndexInSamples")
        intAdapter.toJson(writer, value.startIndexInSamples)
        writer.name("endIndexInSamples")
        intAdapter.toJson(writer, value.endIndexInSamples)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SpeechRecognizer.Initiator.Indices").append(')') 
    }
}
