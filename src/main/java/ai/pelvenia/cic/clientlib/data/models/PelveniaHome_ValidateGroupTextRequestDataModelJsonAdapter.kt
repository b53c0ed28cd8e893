/*
 * Converts PelveniaHome.ValidateGroupTextRequestDataModel to and from a JSON object with one
 * required string key, groupText, using Moshi's streaming reader and writer. fromJson matches
 * names against the options table and reads the value through the shared string adapter. It builds
 * the model only after endObject, and toJson writes the same single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_ValidateGroupTextRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.ValidateGroupTextRequestDataModel>() {
    /**
     * Index 0 in this list is the 0 branch in fromJson; selectName returns -1 for any name not
     * listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "groupText")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.PelveniaHome.ValidateGroupTextRequestDataModel {
        reader.beginObject()
        var groupText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once via Util.unexpectedNull; if groupText
                // appears twice, the later value wins.
                0 -> groupText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupText",
                        "groupText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays, so
                    // {"groupText":"a","x":{"y":1}} still yields groupText "a".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves groupText null and throws via Util.missingProperty, so {} is
        // rejected.
        return PelveniaHome.ValidateGroupTextRequestDataModel(
                groupText ?: throw Util.missingProperty("groupText", "groupText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.ValidateGroupTextRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupText")
        stringAdapter.toJson(writer, value.groupText)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(65)
                .append("GeneratedJsonAdapter(")
                .append("PelveniaHome.ValidateGroupTextRequestDataModel")
                .append(')')
                .toString()
    }
}
