/*
 * Converts Pelvenia.LaunchURIDataModel to and from a JSON object that holds one required array,
 * targets. Each element of the array is read and written by whichever adapter Moshi returns for
 * the Target type. Unknown keys are skipped on read.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_LaunchURIDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.LaunchURIDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("targets")

    /**
     * Types.newParameterizedType builds the List<Target> type so that Moshi can find the element
     * adapter. An empty JSON array gives an empty list, which passes both null checks.
     */
    private val listOfTargetAdapter: JsonAdapter<List<Pelvenia.LaunchURIDataModel.Target>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Pelvenia.LaunchURIDataModel.Target::class.java), emptySet(), "targets")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("Pelvenia.LaunchURIDataModel").append(')') }

    override fun fromJson(reader: JsonReader): Pelvenia.LaunchURIDataModel {
        var targets: List<Pelvenia.LaunchURIDataModel.Target>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for targets throws here. A repeated targets key keeps the last array
                // read.
                0 -> targets = listOfTargetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("targets", "targets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If targets never appeared, construction fails with a missing-property error rather than
        // falling back to an empty list.
        return Pelvenia.LaunchURIDataModel(
                targets ?: throw Util.missingProperty("targets", "targets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.LaunchURIDataModel?) {
        // Null input is rejected. Callers that must write null need to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("targets")
        listOfTargetAdapter.toJson(writer, value.targets)
        writer.endObject()
    }
}
