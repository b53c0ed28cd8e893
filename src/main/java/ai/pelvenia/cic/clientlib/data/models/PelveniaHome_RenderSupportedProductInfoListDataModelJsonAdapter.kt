/*
 * Converts between a JSON object and PelveniaHome.RenderSupportedProductInfoListDataModel with
 * Moshi. The child adapters are built once in the constructor and reused on every call. fromJson
 * matches each key against the four names in options and reads its value through the String or
 * list adapter. It builds the model only after the object is closed and every field has been seen.
 * toJson writes the same four keys back in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_RenderSupportedProductInfoListDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RenderSupportedProductInfoListDataModel>() {
  /**
   * selectName returns the index of a name in this list, so the 0 to 3 branches in fromJson depend
   * on this order; reordering names here without changing those branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extensionId",
      "productUrl",
      "supportedProductInfoList",
      "equipmentLinkUrl")

  /**
   * This one String adapter is shared by extensionId, productUrl and equipmentLinkUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extensionId")

  /**
   * Each list element is read and written by the adapter Moshi supplies for
   * SupportedProductInfoObject; a JSON null for the whole list is rejected in fromJson.
   */
  private val listOfSupportedProductInfoObjectAdapter:
      JsonAdapter<List<PelveniaHome.SupportedProductInfoObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PelveniaHome.SupportedProductInfoObject::class.java), emptySet(), "supportedProductInfoList")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PelveniaHome.RenderSupportedProductInfoListDataModel)"

  override fun fromJson(reader: JsonReader): PelveniaHome.RenderSupportedProductInfoListDataModel {
    // Fields start null so that, after the loop, null means the key never appeared; a repeated key
    // simply overwrites the earlier value.
    var extensionId: String? = null
    var productUrl: String? = null
    var supportedProductInfoList: List<PelveniaHome.SupportedProductInfoObject>? = null
    var equipmentLinkUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value throws at once, whereas an absent key is
        // reported only after the object ends.
        0 -> extensionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extensionId",
            "extensionId", reader)

        1 -> productUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productUrl",
            "productUrl", reader)

        2 -> supportedProductInfoList =
            listOfSupportedProductInfoObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportedProductInfoList", "supportedProductInfoList", reader)

        3 -> equipmentLinkUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("equipmentLinkUrl", "equipmentLinkUrl", reader)

        -1 -> {
          // A key not in options, such as "extra": [1,2], has both its name and its value consumed
          // so the loop can move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so the whole object has been read first; the first absent field
    // in argument order is the one reported, for example productUrl when only extensionId was
    // sent.
    return PelveniaHome.RenderSupportedProductInfoListDataModel(
        extensionId = extensionId ?: throw Util.missingProperty("extensionId", "extensionId",
            reader),
        productUrl = productUrl ?: throw Util.missingProperty("productUrl", "productUrl", reader),
        supportedProductInfoList = supportedProductInfoList ?: throw Util.missingProperty(
            "supportedProductInfoList", "supportedProductInfoList", reader),
        equipmentLinkUrl = equipmentLinkUrl ?: throw Util.missingProperty("equipmentLinkUrl",
            "equipmentLinkUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: PelveniaHome.RenderSupportedProductInfoListDataModel?) {
    // A null model is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extensionId")
    stringAdapter.toJson(writer, value.extensionId)
    writer.name("productUrl")
    stringAdapter.toJson(writer, value.productUrl)
    writer.name("supportedProductInfoList")
    listOfSupportedProductInfoObjectAdapter.toJson(writer, value.supportedProductInfoList)
    writer.name("equipmentLinkUrl")
    stringAdapter.toJson(writer, value.equipmentLinkUrl)
    writer.endObject()
  }
}
