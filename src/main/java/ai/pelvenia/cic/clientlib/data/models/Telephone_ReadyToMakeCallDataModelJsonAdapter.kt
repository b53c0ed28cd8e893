/*
 * Converts a Telephone.ReadyToMakeCallDataModel to and from a JSON object that has a required
 * "callee" object and an optional "type" string. When reading, each known field goes into a local
 * variable and unknown names are skipped. The model is built only after the whole object has been
 * read. When writing, both fields go out in a fixed order. Nested values go through adapters that
 * are fetched once from the Moshi instance when the adapter is constructed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Telephone_ReadyToMakeCallDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Telephone.ReadyToMakeCallDataModel>() {
  /**
   * The position of each name here is the branch taken in fromJson: "callee" is 0, "type" is 1,
   * and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callee",
      "type")

  private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
      moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java, emptySet(), "callee")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): Telephone.ReadyToMakeCallDataModel {
    var callee: Telephone.CalleeObject? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "callee":null fails right here, while an absent callee is caught only after
        // the loop, as a missing-property error.
        0 -> callee = calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee",
            "callee", reader)
        // The type field accepts null, so {"callee":{...},"type":null} leaves it null, which is
        // the same result as leaving the field out.
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Telephone.ReadyToMakeCallDataModel(
        callee = callee ?: throw Util.missingProperty("callee", "callee", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Telephone.ReadyToMakeCallDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callee")
    calleeObjectAdapter.toJson(writer, value.callee)
    // The type field is passed to its adapter even when it is null, so how a null type appears in
    // the output is up to that adapter and the writer.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("Telephone.ReadyToMakeCallDataModel").append(')') }
}
