/*
 * Converts Initiator.Payload values to and from JSON objects with a required "deviceUUID" string
 * and an optional "wakeWord" object. fromJson matches names through options, reads deviceUUID with
 * the String adapter and hands the nested wakeWord to the WakeWord adapter. It skips other keys,
 * then fails if deviceUUID never appeared. toJson writes deviceUUID and then wakeWord.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer.Initiator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeechRecognizer_Initiator_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Initiator.Payload>() {
    /**
     * The index order here defines branch 0 as deviceUUID and branch 1 as wakeWord in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceUUID", "wakeWord")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceUUID")
    
    private val nullableWakeWordAdapter:
            JsonAdapter<Initiator.WakeWord?> = moshi.adapter(Initiator.WakeWord::class.java, emptySet(),
            "wakeWord")
    
    override fun fromJson(reader: JsonReader): Initiator.Payload {
        var deviceUUID: String? = null
        var wakeWord: Initiator.WakeWord? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A deviceUUID given as JSON null throws immediately, whereas leaving the key out
                // fails only after the object is closed.
                0 -> deviceUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUUID", "deviceUUID",
                        reader)
                // wakeWord may be null or missing, and in both cases the Payload is built with a
                // null wakeWord.
                1 -> wakeWord = nullableWakeWordAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"wakeWord":null} reaches this point with deviceUUID still null and throws
        // missingProperty.
        return Initiator.Payload(
                deviceUUID = deviceUUID ?: throw Util.missingProperty("deviceUUID", "deviceUUID", reader),
                wakeWord = wakeWord
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Initiator.Payload?) {
        // Null input is rejected, so a nullSafe wrapper is needed wherever a Payload may be
        // absent.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceUUID")
        stringAdapter.toJson(writer, value.deviceUUID)
        writer.name("wakeWord")
        // A null wakeWord is passed on to the WakeWord adapter rather than being left out here.
        nullableWakeWordAdapter.toJson(writer, value.wakeWord)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SpeechRecognizer.Initiator.Payload").append(')') 
    }
}
