/*
 * Converts Initiator values to and from JSON objects with the keys "type", "inputSource" and
 * "payload" through Moshi. Reading walks the object's names and matches each one against options
 * by index. It sends each value to a child adapter, skips names it does not know, then checks the
 * required fields before building the Initiator. Writing emits all three keys in a fixed order and
 * hands the nested payload to the Payload adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.Initiator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeechRecognizer_InitiatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Initiator>() {
    /**
     * The index of each name here must match the branch numbers in fromJson, so reordering this
     * list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "inputSource", "payload")
    
    /**
     * The same String adapter reads and writes both type and inputSource.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    
    private val nullablePayloadAdapter:
            JsonAdapter<Initiator.Payload?> = moshi.adapter(Initiator.Payload::class.java, emptySet(), "payload")
    
    override fun fromJson(reader: JsonReader): Initiator {
        var type: String? = null
        var inputSource: String? = null
        var payload: Initiator.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails here with unexpectedNull.
                // An absent key is caught later by missingProperty instead.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> inputSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputSource", "inputSource",
                        reader)
                // Payload is optional, so an explicit null and a missing key both leave it null
                // without error.
                2 -> payload = nullablePayloadAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the loop resumes at the next
                    // key. An unknown key such as "extra":{...} is dropped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. For example, {"type":"a"} has no inputSource and
        // throws missingProperty here.
        return Initiator(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                inputSource = inputSource ?: throw Util.missingProperty("inputSource", "inputSource", reader),
                payload = payload
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Initiator?) {
        // Null input is rejected, so nullable fields must use a nullSafe wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("inputSource")
        stringAdapter.toJson(writer, value.inputSource)
        writer.name("payload")
        nullablePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SpeechRecognizer.Initiator").append(')') 
    }
}
