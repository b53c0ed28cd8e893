/*
 * Converts a PelveniaHome.RenderSceneInfoListDataModel, whose only property is a list of
 * SceneInfoObject, to and from JSON with Moshi. fromJson requires the sceneInfoList key with a
 * non-null value and skips every other key. So {"sceneInfoList":[]} gives a model with an empty
 * list, while {} throws.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PelveniaHome_RenderSceneInfoListDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.RenderSceneInfoListDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sceneInfoList")

  /**
   * Conversion of each element is left to whatever adapter Moshi resolves for SceneInfoObject.
   */
  private val listOfSceneInfoObjectAdapter: JsonAdapter<List<PelveniaHome.SceneInfoObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PelveniaHome.SceneInfoObject::class.java), emptySet(), "sceneInfoList")

  public override fun fromJson(reader: JsonReader): PelveniaHome.RenderSceneInfoListDataModel {
    var sceneInfoList: List<PelveniaHome.SceneInfoObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Only a null list is rejected here; an empty array passes.
            sceneInfoList = listOfSceneInfoObjectAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("sceneInfoList", "sceneInfoList", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is null only when the key never appeared, since an explicit null has already thrown
    // above.
    val result = PelveniaHome.RenderSceneInfoListDataModel(sceneInfoList = sceneInfoList ?:
        throw Util.missingProperty("sceneInfoList", "sceneInfoList", reader))
    return result
  }

  public override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderSceneInfoListDataModel?) {
    // Unlike fromJson, which always returns a model or throws, this method refuses a null value
    // instead of writing one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sceneInfoList")
    listOfSceneInfoObjectAdapter.toJson(writer, value.sceneInfoList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderSceneInfoListDataModel").append(')')
      }
}
