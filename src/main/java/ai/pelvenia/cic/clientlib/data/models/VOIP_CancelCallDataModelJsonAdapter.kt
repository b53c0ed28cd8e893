/*
 * Converts VOIP.CancelCallDataModel to and from a JSON object with one required key, serviceData,
 * a string-to-string map handled by an adapter built from the Moshi instance. fromJson reads the
 * whole object and ignores other keys before it constructs the model, and toJson writes the object
 * with that single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_CancelCallDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.CancelCallDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "serviceData")

  /**
   * 46 = a 21-character prefix + a 24-character type name + the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VOIP.CancelCallDataModel").append(')') }

  override fun fromJson(reader: JsonReader): VOIP.CancelCallDataModel {
    reader.beginObject()
    var serviceData: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails at once and names the key, rather than waiting for the
            // missing-property check after endObject.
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
    return VOIP.CancelCallDataModel(
        serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: VOIP.CancelCallDataModel?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceData")
    // The map adapter decides how the entries are written, and this method adds only the enclosing
    // object and the key name.
    mapOfStringStringAdapter.toJson(writer, `value`.serviceData)
    writer.endObject()
  }
}
