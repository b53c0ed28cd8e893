/*
 * Converts a LogOutRequestDataModel to and from a JSON object with one required string,
 * extensionId, using a string adapter taken from the Moshi instance given to the constructor.
 * fromJson walks the object's names, keeps extensionId, skips every other name and then builds the
 * model. toJson writes the single property back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_LogOutRequestDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.LogOutRequestDataModel>() {

    /**
     * These indexes are what selectName returns, so 0 means extensionId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extensionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "extensionId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PelveniaHome.LogOutRequestDataModel"})"
    }

    override fun fromJson(reader: JsonReader): PelveniaHome.LogOutRequestDataModel {
        reader.beginObject()
        var extensionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for extensionId fails here at once. If the key
                    // repeats, the later value replaces the earlier one.
                    extensionId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("extensionId", "extensionId", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value. For example, {"extensionId":"a","x":1} yields a model
                    // holding "a".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.LogOutRequestDataModel(
                extensionId ?: throw Util.missingProperty("extensionId", "extensionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.LogOutRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extensionId")
        stringAdapter.toJson(writer, value.extensionId)
        writer.endObject()
    }
}
