/*
 * Converts UpdateGroupOrderRequestDataModel to and from a JSON object that holds one groupOrder
 * array of integers. The array itself is handled by a list adapter taken from the Moshi instance
 * at construction. Reading walks the object's names, keeps groupOrder and skips every other name.
 * It fails if groupOrder is absent or null. Writing emits exactly that one name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateGroupOrderRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.UpdateGroupOrderRequestDataModel>() {

  /**
   * The index here is what selectName returns for groupOrder, so the branch numbers in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupOrder")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "groupOrder")

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.UpdateGroupOrderRequestDataModel").append(')')
  }

  override fun fromJson(reader: JsonReader): PelveniaHome.UpdateGroupOrderRequestDataModel {
    var groupOrder: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupOrder = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupOrder",
              "groupOrder", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A later duplicate groupOrder overwrites an earlier one, so only absence reaches this
    // missingProperty check; for example, {"other":1} maps to -1, is skipped and leaves groupOrder
    // null.
    return PelveniaHome.UpdateGroupOrderRequestDataModel(
        groupOrder ?: throw Util.missingProperty("groupOrder", "groupOrder", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PelveniaHome.UpdateGroupOrderRequestDataModel?):
      Unit {
    if (`value` == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupOrder")
    listOfIntAdapter.toJson(writer, `value`.groupOrder)
    writer.endObject()
  }
}
