/*
 * Converts PelveniaHome.CancelRxRecordingDataModel to and from a JSON object with one required
 * string key, token, using Moshi's streaming reader and writer. fromJson walks the object's keys,
 * reads token with a String adapter taken from the Moshi instance at construction, ignores every
 * other key, and builds the model only after the object is closed. toJson writes that single key
 * back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter of PelveniaHome.CancelRxRecordingDataModel.
 *
 * @see PelveniaHome.CancelRxRecordingDataModel
 */
class PelveniaHome_CancelRxRecordingDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.CancelRxRecordingDataModel>() {
    /**
     * Lookup table for selectName: index 0 means token, and any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): PelveniaHome.CancelRxRecordingDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A token that is present but JSON null fails here with an unexpected-null
                    // error. A key that never appears is caught after endObject with a
                    // missing-property error instead.
                    if (token == null) {
                        throw Util.unexpectedNull("token",
                                "token", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.CancelRxRecordingDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.CancelRxRecordingDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * The number passed to buildString is only a starting capacity, and the builder grows if the
     * text is longer.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.CancelRxRecordingDataModel").append(')')
        }
}
