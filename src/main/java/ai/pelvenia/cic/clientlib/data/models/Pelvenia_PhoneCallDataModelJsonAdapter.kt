/*
 * Maps Pelvenia.PhoneCallDataModel to and from a JSON object with two required keys. "callee" is a
 * string, and "searchResult" is an array that holds the Kotlin property searchResultList. fromJson
 * reads the keys in any order into nullable locals and passes the array to
 * listOfSearchResultAdapter, which decodes each element with the adapter Moshi resolves for
 * SearchResult. The model is built only after both values are checked. toJson writes callee first,
 * then searchResult.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_PhoneCallDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.PhoneCallDataModel>() {

    /**
     * These positions drive the when branches below: 0 is "callee", 1 is "searchResult" and -1 is
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callee", "searchResult")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "callee")

    private val listOfSearchResultAdapter: JsonAdapter<List<Pelvenia.PhoneCallDataModel.SearchResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Pelvenia.PhoneCallDataModel.SearchResult::class.java), emptySet(), "searchResultList")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Pelvenia.PhoneCallDataModel" + ")"
    }

    override fun fromJson(reader: JsonReader): Pelvenia.PhoneCallDataModel {
        var callee: String? = null
        var searchResultList: List<Pelvenia.PhoneCallDataModel.SearchResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    callee = stringAdapter.fromJson(reader)
                    if (callee == null) {
                        throw Util.unexpectedNull("callee", "callee", reader)
                    }
                }
                1 -> {
                    // Nothing here catches exceptions, so a failure while decoding any element
                    // aborts the whole parse.
                    searchResultList = listOfSearchResultAdapter.fromJson(reader)
                    if (searchResultList == null) {
                        throw Util.unexpectedNull("searchResultList", "searchResult", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped with their values, which keeps the reader aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Callee is checked first, so an object missing both keys reports callee.
        // {"searchResult":[]} fails here, while {"callee":"x","searchResult":[]} returns a model
        // with an empty list.
        if (callee == null) {
            throw Util.missingProperty("callee", "callee", reader)
        }
        if (searchResultList == null) {
            throw Util.missingProperty("searchResultList", "searchResult", reader)
        }
        return Pelvenia.PhoneCallDataModel(callee, searchResultList)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PhoneCallDataModel?) {
        // Null input is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callee")
        stringAdapter.toJson(writer, value.callee)
        writer.name("searchResult")
        listOfSearchResultAdapter.toJson(writer, value.searchResultList)
        writer.endObject()
    }
}
