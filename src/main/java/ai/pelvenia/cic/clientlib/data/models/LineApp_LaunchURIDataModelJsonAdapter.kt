/*
 * Converts a LaunchURIDataModel to and from a JSON object whose one required key, targets, holds
 * an array of Target objects. The list is handled by an adapter Moshi resolves for List<Target>,
 * which passes each element to the Target adapter Moshi provides, so this class only frames the
 * outer object and checks that targets is present and non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LineApp_LaunchURIDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LineApp.LaunchURIDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targets")

  /**
   * Built once per adapter instance from the parameterized List<Target> type, so element rules
   * live in the element adapter.
   */
  private val listOfTargetAdapter: JsonAdapter<List<LineApp.LaunchURIDataModel.Target>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LineApp.LaunchURIDataModel.Target::class.java), emptySet(), "targets")

  public override fun fromJson(reader: JsonReader): LineApp.LaunchURIDataModel {
    var targets: List<LineApp.LaunchURIDataModel.Target>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null or a missing key
        // is rejected.
        0 -> targets = listOfTargetAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("targets", "targets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LineApp.LaunchURIDataModel(
        targets = targets ?: throw Util.missingProperty("targets", "targets", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, model: LineApp.LaunchURIDataModel?): Unit {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targets")
    listOfTargetAdapter.toJson(writer, model.targets)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LineApp.LaunchURIDataModel").append(')') }
}
