/*
 * Converts a RenderHomeExtensionInfoListDataModel to and from a JSON object whose only field,
 * homeExtensionInfoList, is required. Reading and writing follow the same single-field pattern.
 * The list is delegated to an adapter built by the given Moshi for List of HomeExtensionInfo, so
 * element handling depends on how that Moshi is set up. Unknown keys are skipped while reading,
 * and writing always emits exactly one name.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.HomeExtensionInfo
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.RenderHomeExtensionInfoListDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_RenderHomeExtensionInfoListDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenderHomeExtensionInfoListDataModel>() {
  /**
   * Index 0 of these options matches "homeExtensionInfoList"; every other key yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("homeExtensionInfoList")

  private val listOfHomeExtensionInfoAdapter: JsonAdapter<List<HomeExtensionInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeExtensionInfo::class.java),
      emptySet(), "homeExtensionInfoList")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderHomeExtensionInfoListDataModel")
      append(')')
    }

  override fun fromJson(reader: JsonReader): RenderHomeExtensionInfoListDataModel {
    var homeExtensionInfoList: List<HomeExtensionInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value throws unexpectedNull, which is distinct from the key being
        // absent.
        0 -> homeExtensionInfoList = listOfHomeExtensionInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("homeExtensionInfoList", "homeExtensionInfoList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves the local null and throws missingProperty here, after endObject has
    // already consumed the closing brace.
    return RenderHomeExtensionInfoListDataModel(
        homeExtensionInfoList ?: throw Util.missingProperty("homeExtensionInfoList",
        "homeExtensionInfoList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RenderHomeExtensionInfoListDataModel?) {
    // Null input is rejected so that this adapter never emits JSON null by itself.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homeExtensionInfoList")
    // The list is written through the element-aware adapter, so an empty list becomes an empty
    // JSON array.
    listOfHomeExtensionInfoAdapter.toJson(writer, value_.homeExtensionInfoList)
    writer.endObject()
  }
}
