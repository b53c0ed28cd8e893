/*
 * Converts a Telephone.RequestCallDataModel to and from a JSON object with a required "callee"
 * object, an optional "type" string and a required "searchResult" array of SpotObject. Reading
 * consumes the object in any field order, stores each known field in a local variable and skips
 * unknown names. Missing required fields are checked only after the object ends. Writing emits
 * callee, type and searchResult in that order. All three nested adapters are obtained from Moshi
 * once, in the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Telephone_RequestCallDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Telephone.RequestCallDataModel>() {
  /**
   * The indices are "callee" 0, "type" 1 and "searchResult" 2; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callee",
      "type",
      "searchResult")

  private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
      moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java, emptySet(), "callee")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "type")

  /**
   * A parameterized List<SpotObject> type lets Moshi supply a list adapter that reads each array
   * element as a SpotObject.
   */
  private val listOfSpotObjectAdapter: JsonAdapter<List<Telephone.SpotObject>> =
      moshi.adapter<List<Telephone.SpotObject>>(Types.newParameterizedType(List::class.java,
      Telephone.SpotObject::class.java), emptySet(), "searchResult")

  override fun fromJson(reader: JsonReader): Telephone.RequestCallDataModel {
    var callee: Telephone.CalleeObject? = null
    // The locals are declared in a different order from the options; only the name indices decide
    // which branch fills which local.
    var searchResult: List<Telephone.SpotObject>? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> callee = calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee",
            "callee", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        // A null searchResult throws, but an empty array [] is accepted and yields an empty list.
        2 -> searchResult = listOfSpotObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("searchResult", "searchResult", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The callee check comes before the searchResult check, so when both fields are missing the
    // error names callee.
    return Telephone.RequestCallDataModel(
        callee = callee ?: throw Util.missingProperty("callee", "callee", reader),
        type = type,
        searchResult = searchResult ?: throw Util.missingProperty("searchResult", "searchResult",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Telephone.RequestCallDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callee")
    calleeObjectAdapter.toJson(writer, value.callee)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("searchResult")
    // The output order is fixed as callee, type, searchResult, whatever order the fields had when
    // they were read.
    listOfSpotObjectAdapter.toJson(writer, value.searchResult)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Telephone.RequestCallDataModel").append(')') }
}
