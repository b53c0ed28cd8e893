/*
 * Converts Telephone.UnspecifiedCalleeDataModel to and from a JSON object whose single required
 * key, "candidates", holds an array of callee objects. The list adapter is built once from a
 * parameterized List<CalleeObject> type, so Moshi hands each element to its CalleeObject adapter.
 * fromJson skips any other key and requires candidates to be present and non-null. toJson writes
 * the list back under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class Telephone_UnspecifiedCalleeDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<Telephone.UnspecifiedCalleeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("candidates")
    /**
     * Building a parameterized type keeps the element type, so the list adapter knows to decode
     * each array element as a CalleeObject.
     */
    private val listOfCalleeObjectAdapter: JsonAdapter<List<Telephone.CalleeObject>> =
            moshi.adapter<List<Telephone.CalleeObject>>(Types.newParameterizedType(List::class.java,
            Telephone.CalleeObject::class.java), emptySet<Annotation>(), "candidates")

    override fun fromJson(reader: JsonReader): Telephone.UnspecifiedCalleeDataModel {
        // If this is still null after the loop, the key was never seen.
        var candidates: List<Telephone.CalleeObject>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array [] is accepted and gives an empty list; only a JSON null is
                // rejected here.
                0 -> candidates = listOfCalleeObjectAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("candidates", "candidates", reader)
            }
        }
        reader.endObject()
        // An object with only unknown keys, such as {"x":1}, gets past the loop and fails here
        // with missingProperty.
        return Telephone.UnspecifiedCalleeDataModel(
            candidates = candidates ?: throw Util.missingProperty("candidates", "candidates",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Telephone.UnspecifiedCalleeDataModel?) {
        // A null top-level value is rejected; wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("candidates")
        listOfCalleeObjectAdapter.toJson(writer, value.candidates)
        writer.endObject()
    }

    /**
     * 21 characters of prefix, 36 of type name and 1 closing parenthesis give the capacity of 58.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("Telephone.UnspecifiedCalleeDataModel").append(')')
    }
}
