/*
 * Reads and writes a RenderGroupTypeInfoListDataModel as a JSON object with one required field,
 * groupTypeInfoList, using Moshi. The list itself goes to a list adapter taken from the Moshi
 * instance at construction, so each TypeInfoObject is converted by whatever adapter that Moshi
 * holds for it. fromJson gathers the field into a nullable local and builds the model only after
 * the object closes, while toJson writes the same single name back.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.RenderGroupTypeInfoListDataModel
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.TypeInfoObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_RenderGroupTypeInfoListDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenderGroupTypeInfoListDataModel>() {
  /**
   * selectName against these options returns 0 for "groupTypeInfoList" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupTypeInfoList")

  private val listOfTypeInfoObjectAdapter: JsonAdapter<List<TypeInfoObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TypeInfoObject::class.java),
      emptySet(), "groupTypeInfoList")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderGroupTypeInfoListDataModel")
      append(')')
    }

  override fun fromJson(reader: JsonReader): RenderGroupTypeInfoListDataModel {
    var groupTypeInfoList: List<TypeInfoObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails here at once instead of leaving the
        // local null.
        0 -> groupTypeInfoList = listOfTypeInfoObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("groupTypeInfoList", "groupTypeInfoList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and missingProperty is thrown. If the key
    // appears twice, the last value read wins.
    return RenderGroupTypeInfoListDataModel(
        groupTypeInfoList ?: throw Util.missingProperty("groupTypeInfoList", "groupTypeInfoList",
        reader)
    )
  }

  /**
   * A null model throws rather than writing JSON null; callers that need null must wrap this
   * adapter in nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RenderGroupTypeInfoListDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupTypeInfoList")
    listOfTypeInfoObjectAdapter.toJson(writer, value_.groupTypeInfoList)
    writer.endObject()
  }
}
