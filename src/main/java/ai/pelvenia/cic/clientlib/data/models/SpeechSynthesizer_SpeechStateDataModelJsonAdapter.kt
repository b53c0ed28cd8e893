/*
 * Converts SpeechSynthesizer.SpeechStateDataModel to and from a JSON object with two required
 * string fields, token and playerActivity. Reading matches each key by index against a fixed
 * option list, keeps the last value seen for each key, and skips unknown keys. The model is built
 * only after the whole object has been read. Writing emits both keys in the same order. Both
 * directions share one String adapter taken from the Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [SpeechSynthesizer.SpeechStateDataModel]
 */
class SpeechSynthesizer_SpeechStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<SpeechSynthesizer.SpeechStateDataModel>() {

  /**
   * The index order here must match the when branches in fromJson: token is 0 and playerActivity
   * is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "playerActivity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): SpeechSynthesizer.SpeechStateDataModel {
    var token: String? = null
    var playerActivity: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // A key that is present with JSON null fails here with unexpectedNull, which is a
        // different error from a key that is absent.
        0 -> token = stringAdapter.fromJson(reader)
        	?: throw Util.unexpectedNull("token", "token", reader)
        1 -> playerActivity = stringAdapter.fromJson(reader)
        	?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after endObject, so {"token":"a"} fails with missingProperty
    // for playerActivity.
    return SpeechSynthesizer.SpeechStateDataModel(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity",
            "playerActivity", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: SpeechSynthesizer.SpeechStateDataModel?) {
    // Null is rejected outright, so a caller with a nullable value needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)

    writer.name("playerActivity")
    stringAdapter.toJson(writer, value.playerActivity)

    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("SpeechSynthesizer.SpeechStateDataModel").append(')')
  }
}
