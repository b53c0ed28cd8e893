/*
 * Maps NaverMap.StateDataModel to a JSON object with one string field, serviceCode, and back,
 * delegating the string itself to the String adapter that Moshi supplies. Input such as
 * {"serviceCode":"a","extra":[1,2]} yields a model whose serviceCode is "a", with the whole array
 * under extra skipped.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NaverMap_StateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<NaverMap.StateDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceCode")

  override fun fromJson(reader: JsonReader): NaverMap.StateDataModel {
    var serviceCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCode",
            "serviceCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject follows the loop so the reader sits past this object before the model is built; a
    // missing serviceCode then throws instead of producing a model.
    reader.endObject()
    return NaverMap.StateDataModel(
        serviceCode = serviceCode ?: throw Util.missingProperty("serviceCode", "serviceCode",
            reader))
  }

  override fun toJson(writer: JsonWriter, value: NaverMap.StateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceCode")
    stringAdapter.toJson(writer, value.serviceCode)
    writer.endObject()
  }

  /**
   * 45 is the exact text length: 21 for the prefix, 23 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NaverMap.StateDataModel").append(')') }
}
