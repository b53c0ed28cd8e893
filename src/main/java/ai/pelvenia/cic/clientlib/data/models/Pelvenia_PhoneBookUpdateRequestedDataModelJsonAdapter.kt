/*
 * Converts between Pelvenia.PhoneBookUpdateRequestedDataModel and a JSON object of the form
 * {"list": [...]} using Moshi. The JSON key "list" holds the Kotlin property addressList. fromJson
 * scans the object's keys and hands the array to listOfAddressAdapter, which decodes each element
 * with the adapter Moshi resolves for Address. toJson writes that single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_PhoneBookUpdateRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.PhoneBookUpdateRequestedDataModel>() {

    /**
     * selectName returns 0 for "list", the only key recognised here, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Resolved once from the Moshi passed to the constructor; the last argument labels the
     * property if Moshi cannot find an adapter.
     */
    private val listOfAddressAdapter: JsonAdapter<List<Pelvenia.PhoneBookUpdateRequestedDataModel.Address>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Pelvenia.PhoneBookUpdateRequestedDataModel.Address::class.java), emptySet(), "addressList")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Pelvenia.PhoneBookUpdateRequestedDataModel" + ")"
    }

    override fun fromJson(reader: JsonReader): Pelvenia.PhoneBookUpdateRequestedDataModel {
        var addressList: List<Pelvenia.PhoneBookUpdateRequestedDataModel.Address>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressList = listOfAddressAdapter.fromJson(reader)
                    if (addressList == null) {
                        // A "list" key whose value is JSON null is rejected here, so null never
                        // reaches the constructor.
                        throw Util.unexpectedNull("addressList", "list", reader)
                    }
                }
                -1 -> {
                    // An unknown key is dropped together with its value, so {"list":[],"v":2}
                    // gives an empty addressList; if "list" appears twice, the later value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object has been read, so {} fails here rather than
        // inside the loop.
        if (addressList == null) {
            throw Util.missingProperty("addressList", "list", reader)
        }
        return Pelvenia.PhoneBookUpdateRequestedDataModel(addressList)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PhoneBookUpdateRequestedDataModel?) {
        // This method accepts only non-null values; a nullSafe() wrapper is what writes JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAddressAdapter.toJson(writer, value.addressList)
        writer.endObject()
    }
}
