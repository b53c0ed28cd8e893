/*
 * Converts a Telephone.ReadyToSendMessageDataModel to and from a JSON object in which both the
 * "callee" object and the "message" string are required. Reading collects fields in any order,
 * skips unknown names, and then checks for missing fields once the object has closed. Writing
 * always emits callee and then message, using adapters fetched once from Moshi at construction. A
 * null field, whether it is explicit or absent, makes reading fail instead of producing a partial
 * model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Telephone_ReadyToSendMessageDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Telephone.ReadyToSendMessageDataModel>() {
  /**
   * "callee" maps to branch 0 and "message" maps to branch 1; a name that is not listed returns -1
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callee",
      "message")

  private val calleeObjectAdapter: JsonAdapter<Telephone.CalleeObject> =
      moshi.adapter<Telephone.CalleeObject>(Telephone.CalleeObject::class.java, emptySet(), "callee")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): Telephone.ReadyToSendMessageDataModel {
    var callee: Telephone.CalleeObject? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> callee = calleeObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callee",
            "callee", reader)
        // The message field uses a non-null String adapter, so "message":null throws here instead
        // of being stored.
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run after endObject and in argument order. For example,
    // {"message":"hi"} fails on callee, and {} also reports callee first.
    return Telephone.ReadyToSendMessageDataModel(
        callee = callee ?: throw Util.missingProperty("callee", "callee", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Telephone.ReadyToSendMessageDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callee")
    calleeObjectAdapter.toJson(writer, value.callee)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Telephone.ReadyToSendMessageDataModel").append(')') }
}
