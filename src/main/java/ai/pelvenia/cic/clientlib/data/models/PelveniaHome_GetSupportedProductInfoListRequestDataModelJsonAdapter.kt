/*
 * Converts between JSON and the one-field request model: fromJson reads an object into
 * PelveniaHome.GetSupportedProductInfoListRequestDataModel and toJson writes it back under the
 * same key. Both directions share the options table and a String adapter that is taken from the
 * Moshi instance once, at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_GetSupportedProductInfoListRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.GetSupportedProductInfoListRequestDataModel>() {
    /**
     * selectName returns 0 for the key "extensionId" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("extensionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "extensionId")

    override fun fromJson(reader: JsonReader): PelveniaHome.GetSupportedProductInfoListRequestDataModel {
        reader.beginObject()
        var extensionId: String? = null
        while (reader.hasNext()) {
            // For {"extensionId":"x","extra":1}, the first name matches index 0 and stores "x",
            // and the second gives -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    extensionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extensionId", "extensionId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an absent key is reported once the whole object
        // has been consumed.
        return PelveniaHome.GetSupportedProductInfoListRequestDataModel(
            extensionId = extensionId ?: throw Util.missingProperty("extensionId",
                "extensionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value: PelveniaHome.GetSupportedProductInfoListRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extensionId")
        stringAdapter.toJson(writer, value.extensionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(75) {
            append("GeneratedJsonAdapter(")
            append("PelveniaHome.GetSupportedProductInfoListRequestDataModel")
            append(')') }
}
