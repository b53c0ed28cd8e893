/*
 * Reads and writes one Pelvenia.PhoneCallDataModel.SearchResult as a JSON object with two required
 * string keys, "name" and "tel". fromJson fills nullable locals while scanning the keys in any
 * order, then checks that both are present before it builds the value. toJson writes the two keys
 * in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_PhoneCallDataModel_SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.PhoneCallDataModel.SearchResult>() {

    /**
     * Index 0 selects "name" and index 1 selects "tel"; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "tel")

    /**
     * This one String adapter serves both name and tel, since neither carries qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Pelvenia.PhoneCallDataModel.SearchResult" + ")"
    }

    override fun fromJson(reader: JsonReader): Pelvenia.PhoneCallDataModel.SearchResult {
        var name: String? = null
        var tel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    // A "tel" key whose value is JSON null fails here, even when name is valid.
                    tel = stringAdapter.fromJson(reader)
                    if (tel == null) {
                        throw Util.unexpectedNull("tel", "tel", reader)
                    }
                }
                -1 -> {
                    // Extra keys are skipped, so {"name":"Bo","tel":"1","x":0} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Name is checked before tel, so {"tel":"1"} fails on name and {"name":"Bo"} fails on tel.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (tel == null) {
            throw Util.missingProperty("tel", "tel", reader)
        }
        return Pelvenia.PhoneCallDataModel.SearchResult(name, tel)
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PhoneCallDataModel.SearchResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Output always puts name before tel, whatever the key order was in the input.
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tel")
        stringAdapter.toJson(writer, value.tel)
        writer.endObject()
    }
}
