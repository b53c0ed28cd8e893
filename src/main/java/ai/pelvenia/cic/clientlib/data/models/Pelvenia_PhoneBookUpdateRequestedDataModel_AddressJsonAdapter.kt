/*
 * Reads and writes one phone-book Address as a JSON object with a single required string under
 * "name", using Moshi. fromJson keeps the value in a nullable local while it scans the keys and
 * checks it once the object is closed; toJson writes the same key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_PhoneBookUpdateRequestedDataModel_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.PhoneBookUpdateRequestedDataModel.Address>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    /**
     * Resolved once from the Moshi given to the constructor, with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Pelvenia.PhoneBookUpdateRequestedDataModel.Address" + ")"
    }

    override fun fromJson(reader: JsonReader): Pelvenia.PhoneBookUpdateRequestedDataModel.Address {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // {"name": null} fails here instead of producing an Address with no name.
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    // Any other key is discarded together with its value, so {"name":"Ann","id":7}
                    // yields Address("Ann").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached for {} or for an object that holds only unknown keys.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return Pelvenia.PhoneBookUpdateRequestedDataModel.Address(name)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PhoneBookUpdateRequestedDataModel.Address?) {
        // Null input is refused; callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
