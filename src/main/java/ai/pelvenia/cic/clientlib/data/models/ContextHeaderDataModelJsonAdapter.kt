/*
 * Converts ContextHeaderDataModel to and from a JSON object with two required string keys,
 * "namespace" and "name". fromJson gathers the keys in any order, skips unknown ones, and only
 * builds the model after the closing brace, so a missing key is detected at the end. toJson always
 * writes namespace first and then name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextHeaderDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContextHeaderDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("namespace", "name")

  /**
   * One String adapter serves both fields, since they share a type and have no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "namespace")

  override fun fromJson(reader: JsonReader): ContextHeaderDataModel {
    reader.beginObject()
    var namespace: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws unexpectedNull right away rather than leaving the
        // field unset.
        0 -> namespace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("namespace",
            "namespace", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"namespace":"a"} reads fine but throws missingProperty for "name" here.
    return ContextHeaderDataModel(
        namespace = namespace ?: throw Util.missingProperty("namespace", "namespace", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContextHeaderDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("namespace")
    stringAdapter.toJson(writer, value.namespace)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 44 matches "GeneratedJsonAdapter(ContextHeaderDataModel)": 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ContextHeaderDataModel").append(')')
  }
}
