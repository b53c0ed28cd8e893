/*
 * Converts a PlaybackController.Handover to and from a JSON object with the keys deviceId and
 * customData, using Moshi adapters fetched once in the constructor. fromJson reads keys in any
 * order into local variables and builds the object only after the closing brace. toJson writes
 * both keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [PlaybackController.Handover]
 */
class PlaybackController_HandoverJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.Handover>() {
  /**
   * Option indexes 0 and 1 match the when branches in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options = JsonReader.Options.of("deviceId", "customData")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")
  /**
   * customData uses a nullable adapter, so a JSON null is kept as null instead of being rejected.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "customData")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PlaybackController.Handover" + ")"

  override fun fromJson(reader: JsonReader): PlaybackController.Handover {
    var deviceId: String? = null
    var customData: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for deviceId throws at once, and a repeated key overwrites the
        // earlier value.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> customData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If deviceId is still null here, its key never appeared and a missing-property error is
    // thrown, while an absent customData simply stays null.
    return PlaybackController.Handover(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        customData = customData
    )
  }

  override fun toJson(writer: JsonWriter, handover: PlaybackController.Handover?) {
    if (handover == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, handover.deviceId)

    writer.name("customData")
    // A null customData is handed to the writer rather than rejected.
    nullableStringAdapter.toJson(writer, handover.customData)

    writer.endObject()
  }
}
