/*
 * Converts SpeakerRecognizer.RequestForReregistrationDataModel to and from a JSON object with
 * Moshi. The object has two required string fields, targetDeviceId and targetModelId. Reading
 * matches each key against a prebuilt options table and sends the value through one shared String
 * adapter. The model is built only after the whole object is read and both fields are confirmed
 * present. Writing emits the same two keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SpeakerRecognizer_RequestForReregistrationDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeakerRecognizer.RequestForReregistrationDataModel>() {
    /**
     * The positions in this table are the indexes selectName returns below: 0 is targetDeviceId
     * and 1 is targetModelId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetDeviceId", "targetModelId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetDeviceId")

    override fun fromJson(reader: JsonReader): SpeakerRecognizer.RequestForReregistrationDataModel {
        var targetDeviceId: String? = null
        var targetModelId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A key seen twice keeps
            // its last value. An explicit JSON null for a known key fails at once instead of
            // counting as missing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> targetDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetDeviceId",
                    "targetDeviceId", reader)
                1 -> targetModelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetModelId",
                    "targetModelId", reader)
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing field is reported after the whole
        // object has been read.
        if (targetDeviceId == null) {
            throw Util.missingProperty("targetDeviceId", "targetDeviceId", reader)
        }
        if (targetModelId == null) {
            throw Util.missingProperty("targetModelId", "targetModelId", reader)
        }
        return SpeakerRecognizer.RequestForReregistrationDataModel(
            targetDeviceId = targetDeviceId,
            targetModelId = targetModelId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SpeakerRecognizer.RequestForReregistrationDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetDeviceId")
        stringAdapter.toJson(writer, value_.targetDeviceId)
        writer.name("targetModelId")
        stringAdapter.toJson(writer, value_.targetModelId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 73 is the exact length of the result: 21 characters of prefix, 51 of type
        // name and one closing parenthesis.
        return StringBuilder(73)
            .append("GeneratedJsonAdapter(")
            .append("SpeakerRecognizer.RequestForReregistrationDataModel")
            .append(')')
            .toString()
    }
}
