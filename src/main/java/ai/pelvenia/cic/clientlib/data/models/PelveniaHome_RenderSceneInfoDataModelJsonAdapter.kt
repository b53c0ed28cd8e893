/*
 * Converts a PelveniaHome.RenderSceneInfoDataModel to and from JSON with Moshi, passing the scene
 * object and the string list to adapters looked up once in the constructor. Both properties are
 * optional, so fromJson never throws for a missing or null value. Unknown keys are skipped, so an
 * empty object {} yields a model with both fields null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PelveniaHome_RenderSceneInfoDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.RenderSceneInfoDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sceneInfo", "sampleTextList")

  private val nullableSceneInfoObjectAdapter: JsonAdapter<PelveniaHome.SceneInfoObject?> =
      moshi.adapter(PelveniaHome.SceneInfoObject::class.java, emptySet(), "sceneInfo")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, because a class literal
   * cannot carry the element type.
   */
  private val nullableListOfStringAdapter:
      JsonAdapter<List<@JvmSuppressWildcards String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sampleTextList")

  public override fun fromJson(reader: JsonReader): PelveniaHome.RenderSceneInfoDataModel {
    var sceneInfo: PelveniaHome.SceneInfoObject? = null
    var sampleTextList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null or a missing key leaves sceneInfo null. A repeated key overwrites the
            // earlier value.
            sceneInfo = nullableSceneInfoObjectAdapter.fromJson(reader)
        }
        1 -> {
            sampleTextList = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated here, since both constructor arguments accept null.
    val result = PelveniaHome.RenderSceneInfoDataModel(sceneInfo = sceneInfo, sampleTextList =
        sampleTextList)
    return result
  }

  public override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderSceneInfoDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sceneInfo")
    nullableSceneInfoObjectAdapter.toJson(writer, value.sceneInfo)
    writer.name("sampleTextList")
    // A null list is passed on to the writer, whose serializeNulls setting decides whether the
    // pair is emitted.
    nullableListOfStringAdapter.toJson(writer, value.sampleTextList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderSceneInfoDataModel").append(')') }
}
