/*
 * Reads and writes Pelvenia.AssistantDataModel as a JSON object holding one required string,
 * voiceType, through Moshi. fromJson skips every other key, fails at once on an explicit null, and
 * fails after the object closes if voiceType never appeared; toJson always writes voiceType.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_AssistantDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.AssistantDataModel>() {
    /**
     * Only voiceType is recognised; selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voiceType")
  
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "voiceType")
  
    /**
     * 46 = 21 for "GeneratedJsonAdapter(" + 24 for "Pelvenia.AssistantDataModel" + 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Pelvenia.AssistantDataModel").append(')') }
  
    override fun fromJson(reader: JsonReader): Pelvenia.AssistantDataModel {
        var voiceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // voiceType of type java.lang.String
                    voiceType = stringAdapter.fromJson(reader)
                    if (voiceType == null) {
                        throw Util.unexpectedNull("voiceType", "voiceType", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.AssistantDataModel(
                voiceType = voiceType ?: throw Util.missingProperty("voiceType", "voiceType", reader)
                )
    }
  
    override fun toJson(writer: JsonWriter, value: Pelvenia.AssistantDataModel?) {
        // A null model throws here instead of becoming JSON null; callers that need null output
        // use this adapter's nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voiceType")
        stringAdapter.toJson(writer, value.voiceType)
        writer.endObject()
    }
}
