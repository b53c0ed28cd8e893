/*
 * Serializes Naver.LaunchURIDataModel as a JSON object whose only key, targets, holds an array of
 * Naver.LaunchURIDataModel.Target values. The list adapter is requested from Moshi for the
 * parameterized type List<Target>, so each element is read and written by whatever adapter Moshi
 * resolves for Target. Reading requires targets to be present and not null, while an empty array
 * is accepted as an empty list.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Naver_LaunchURIDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Naver.LaunchURIDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targets")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose to
   * erasure.
   */
  private val listOfTargetAdapter: JsonAdapter<List<Naver.LaunchURIDataModel.Target>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Naver.LaunchURIDataModel.Target::class.java),
      emptySet(), "targets")

  override fun fromJson(reader: JsonReader): Naver.LaunchURIDataModel {
    var targets: List<Naver.LaunchURIDataModel.Target>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> targets = listOfTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targets",
            "targets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Naver.LaunchURIDataModel(
        targets = targets ?: throw Util.missingProperty("targets", "targets", reader))
  }

  /**
   * targets is handed to the list adapter unchanged, so the element order in the output follows
   * the list.
   */
  override fun toJson(writer: JsonWriter, value: Naver.LaunchURIDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targets")
    listOfTargetAdapter.toJson(writer, value.targets)
    writer.endObject()
  }

  /**
   * 46 is the exact text length: 21 for the prefix, 24 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Naver.LaunchURIDataModel").append(')') }
}
