/*
 * Converts PlaybackController.ExpectPlayCommandDataModel to and from a JSON object with Moshi. The
 * constructor asks the given Moshi for one nested adapter per field. fromJson matches each
 * incoming name against options, passes its value to the matching nested adapter, and builds the
 * model once the object closes. toJson writes the four fields back under the same names in a fixed
 * order. No state changes after construction, so one instance can serve repeated calls.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaybackController_ExpectPlayCommandDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlaybackController.ExpectPlayCommandDataModel>() {

  /**
   * selectName returns a name's position in this list, so the order here must match the when
   * branches in fromJson; a new field needs both updated.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "handover", "offsetInMilliseconds",
      "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableHandoverAdapter: JsonAdapter<PlaybackController.Handover?> =
      moshi.adapter(PlaybackController.Handover::class.java, emptySet(), "handover")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null maps to a null Int instead
   * of failing as a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offsetInMilliseconds")

  private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
      moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

  public override fun fromJson(reader: JsonReader): PlaybackController.ExpectPlayCommandDataModel? {
    // Every field starts null, so a key missing from the input leaves that field null in the
    // result, and a key seen twice keeps its last value.
    var token: String? = null
    var handover: PlaybackController.Handover? = null
    var offsetInMilliseconds: Int? = null
    var target: PlaybackController.CommandTarget? = null

    // Moshi throws here unless an object comes next, so a JSON null or an array is rejected and
    // this method never actually returns null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        1 -> handover = nullableHandoverAdapter.fromJson(reader)
        2 -> offsetInMilliseconds = nullableIntAdapter.fromJson(reader)
        3 -> target = nullableCommandTargetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value are both consumed, so extra fields in the input are
          // ignored without breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackController.ExpectPlayCommandDataModel(
        token = token,
        handover = handover,
        offsetInMilliseconds = offsetInMilliseconds,
        target = target
    )
  }

  public override fun toJson(writer: JsonWriter, value: PlaybackController.ExpectPlayCommandDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Keys go out in the same order as options, and each field is handed on even when null,
    // leaving null output to the nested adapter and the writer.
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)

    writer.name("handover")
    nullableHandoverAdapter.toJson(writer, value.handover)

    writer.name("offsetInMilliseconds")
    nullableIntAdapter.toJson(writer, value.offsetInMilliseconds)

    writer.name("target")
    nullableCommandTargetAdapter.toJson(writer, value.target)

    writer.endObject()
  }

  /**
   * 67 is the exact result length: 21 for the prefix, 45 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("PlaybackController.ExpectPlayCommandDataModel").append(")")
    }
}
