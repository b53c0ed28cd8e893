/*
 * Maps a JSON object whose one known field, "signals", holds an array of strings to and from
 * PelveniaHome.IrSignalDataObject. fromJson walks the names, hands the array to a list adapter
 * from Moshi and builds the object only after endObject; toJson writes that single field back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_IrSignalDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.IrSignalDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signals")
    /**
     * The parameterized type describes a list of String, so Moshi supplies its collection adapter;
     * an empty array [] is accepted and gives an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "signals")

    override fun fromJson(reader: JsonReader): PelveniaHome.IrSignalDataObject {
        var signals: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> signals = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signals", "signals", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "signals" throws here; a JSON null for it throws earlier, inside the loop.
        return PelveniaHome.IrSignalDataObject(signals ?: throw Util.missingProperty("signals", "signals", reader))
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.IrSignalDataObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signals")
        listOfStringAdapter.toJson(writer, value.signals)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.IrSignalDataObject").append(')')
        }
    }
}
