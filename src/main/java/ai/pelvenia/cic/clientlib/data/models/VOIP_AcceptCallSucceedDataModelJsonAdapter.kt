/*
 * Converts VOIP.AcceptCallSucceedDataModel to and from a JSON object whose one required key,
 * serviceData, holds a string-to-string map. The map itself is read and written by an adapter
 * taken from the Moshi instance at construction. Reading finishes the whole object before building
 * the model, and writing emits only that key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_AcceptCallSucceedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.AcceptCallSucceedDataModel>() {

  /**
   * selectName returns index 0 for serviceData and -1 for any other key, and the when branches
   * below rely on that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "serviceData")

  /**
   * The capacity 53 is the exact length: 21 characters of prefix, 31 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("VOIP.AcceptCallSucceedDataModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): VOIP.AcceptCallSucceedDataModel {
    reader.beginObject()
    var serviceData: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here at once, while a repeated key lets the later map
            // replace the earlier one.
            serviceData = mapOfStringStringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("serviceData", "serviceData", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VOIP.AcceptCallSucceedDataModel(
        serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: VOIP.AcceptCallSucceedDataModel?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    mapOfStringStringAdapter.toJson(writer, `value`.serviceData)
    writer.endObject()
  }
}
