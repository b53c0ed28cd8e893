/*
 * Converts a Telephone.MissedCallReceivedDataModel to and from a JSON object whose single key,
 * missedCalls, holds an array of callee objects. In init, the list adapter is requested from Moshi
 * for the parameterized type List<Telephone.CalleeObject>. Moshi's collection handling then walks
 * the array and passes each element to its CalleeObject adapter. fromJson requires the key and
 * rejects null, but an empty array is accepted and yields an empty list. toJson writes the list
 * back under the same key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Telephone_MissedCallReceivedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Telephone.MissedCallReceivedDataModel>() {
    private val options: JsonReader.Options
    /**
     * Needs the parameterized type built in init, because List::class.java alone carries no
     * element type.
     */
    private val listOfCalleeObjectAdapter: JsonAdapter<List<Telephone.CalleeObject>>
    override fun fromJson(reader: JsonReader): Telephone.MissedCallReceivedDataModel {
        reader.beginObject()
        var missedCalls: List<Telephone.CalleeObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null array value fails here. A null element inside the array is left to the
                // list and element adapters.
                0 -> missedCalls = listOfCalleeObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("missedCalls",
                            "missedCalls", reader)
            }
        }
        reader.endObject()
        return Telephone.MissedCallReceivedDataModel(
                missedCalls = missedCalls ?: throw Util.missingProperty(
                        "missedCalls", "missedCalls", reader))
    }

    override fun toJson(writer: JsonWriter,
                        value: Telephone.MissedCallReceivedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("missedCalls")
        // The whole list is written as one JSON array by the same adapter used for reading.
        listOfCalleeObjectAdapter.toJson(writer, value.missedCalls)
        writer.endObject()
    }

    override fun toString(): String {
        // 59 is 21 characters for "GeneratedJsonAdapter(", plus 37 for
        // "Telephone.MissedCallReceivedDataModel", plus 1 for the closing parenthesis.
        val sb = StringBuilder(59)
        sb.append("GeneratedJsonAdapter(")
            .append("Telephone.MissedCallReceivedDataModel").append(')')
        return sb.toString()
    }

    init {
        val options_2: JsonReader.Options =
            JsonReader.Options.of("missedCalls")
        options = options_2
        val listOfCalleeObjectAdapter_2: JsonAdapter<List<Telephone.CalleeObject>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java, Telephone.CalleeObject::class.java),
                    setOf(), "missedCalls")
        listOfCalleeObjectAdapter = listOfCalleeObjectAdapter_2
    }
}
