/*
 * Converts Pelvenia.IntentRequestedDataModel to and from a JSON object with three required keys:
 * extension, intent and slots. Decoding stores each key in a nullable local, using its option
 * index. It builds the model only after the object closes, so the order of keys in the input does
 * not matter. Encoding writes the same three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_IntentRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.IntentRequestedDataModel>() {
    /**
     * The order here sets the indices that selectName returns in fromJson: 0 is extension, 1 is
     * intent and 2 is slots. Reordering these names without changing the when branches would put
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extension", "intent",
            "slots")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "extension")

    /**
     * The parameterized Map<String, String> type means every value inside slots must be a JSON
     * string for decoding to succeed.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "slots")

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("Pelvenia.IntentRequestedDataModel").append(')') }

    override fun fromJson(reader: JsonReader): Pelvenia.IntentRequestedDataModel {
        var extension: String? = null
        var intent: String? = null
        var slots: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. An explicit JSON null for any of the
            // three keys throws at once instead of leaving the local unset.
            when (reader.selectName(options)) {
                0 -> extension = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("extension", "extension", reader)
                1 -> intent = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("intent", "intent", reader)
                2 -> slots = mapOfStringStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("slots", "slots", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared reaches this point still null and throws a missing-property
        // error naming that key.
        return Pelvenia.IntentRequestedDataModel(
                extension ?: throw Util.missingProperty("extension", "extension", reader),
                intent ?: throw Util.missingProperty("intent", "intent", reader),
                slots ?: throw Util.missingProperty("slots", "slots", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.IntentRequestedDataModel?) {
        // Null input is rejected. Callers that must write null need to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("extension")
        stringAdapter.toJson(writer, value.extension)
        writer.name("intent")
        stringAdapter.toJson(writer, value.intent)
        writer.name("slots")
        mapOfStringStringAdapter.toJson(writer, value.slots)
        writer.endObject()
    }
}
