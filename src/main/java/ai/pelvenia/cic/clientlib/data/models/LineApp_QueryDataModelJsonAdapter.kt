/*
 * Serializes a LineApp.QueryDataModel as a JSON object with two required strings, target and
 * querySource, and parses it back with the same rules. Both fields share one string adapter;
 * fromJson accepts them in either order, skips other keys, and constructs the model once the
 * object ends.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LineApp_QueryDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LineApp.QueryDataModel>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("target", "querySource")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  public override fun fromJson(reader: JsonReader): LineApp.QueryDataModel {
    var target: String? = null
    var querySource: String? = null
    reader.beginObject()
    // Duplicate keys are not rejected: with {"target":"a","target":"b"} the later value b is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target",
            reader)
        // querySource reuses the adapter obtained for target, since both are non-null strings.
        1 -> querySource = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("querySource", "querySource", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null checks run in argument order, so when both keys are absent the error names target.
    return LineApp.QueryDataModel(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        querySource = querySource ?: throw Util.missingProperty("querySource", "querySource",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, model: LineApp.QueryDataModel?): Unit {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, model.target)
    writer.name("querySource")
    stringAdapter.toJson(writer, model.querySource)
    writer.endObject()
  }

  /**
   * Capacity 44 is 21 characters of prefix, 22 of class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LineApp.QueryDataModel").append(')') }
}
