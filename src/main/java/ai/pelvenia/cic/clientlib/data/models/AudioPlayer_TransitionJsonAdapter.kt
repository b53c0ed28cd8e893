/*
 * Converts AudioPlayer.Transition to and from a JSON object with the keys head, tail and default,
 * each holding a TransitionObject. Both directions hand every nested value to one adapter taken
 * from the Moshi instance at construction. Reading accepts the keys in any order and skips unknown
 * keys. It fails if any of the three keys is null or absent. Writing always emits all three keys
 * in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_TransitionJsonAdapter(moshi: Moshi
) : JsonAdapter<AudioPlayer.Transition>() {

  /**
   * The positions matter: selectName returns 0 for head, 1 for tail and 2 for default, and the
   * when branches in fromJson match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("head", "tail", "default")

  /**
   * One adapter serves all three fields because they share the same type.
   */
  private val transitionObjectAdapter: JsonAdapter<AudioPlayer.TransitionObject> =
      moshi.adapter(AudioPlayer.TransitionObject::class.java, emptySet(), "headValue")

  override fun fromJson(reader: JsonReader): AudioPlayer.Transition {
    reader.beginObject()
    var headValue: AudioPlayer.TransitionObject? = null
    var tailValue: AudioPlayer.TransitionObject? = null
    var defaultValue: AudioPlayer.TransitionObject? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> headValue = transitionObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("headValue", "head", reader)
        1 -> tailValue = transitionObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tailValue", "tail", reader)
        2 -> defaultValue = transitionObjectAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("defaultValue", "default", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after the whole object has been consumed, in the order head,
    // tail, default, so only the first absent one is reported.
    return AudioPlayer.Transition(
        headValue = headValue ?: throw Util.missingProperty("headValue", "head", reader),
        tailValue = tailValue ?: throw Util.missingProperty("tailValue", "tail", reader),
        defaultValue = defaultValue ?: throw Util.missingProperty("defaultValue", "default",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPlayer.Transition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("head")
    transitionObjectAdapter.toJson(writer, value.headValue)
    writer.name("tail")
    transitionObjectAdapter.toJson(writer, value.tailValue)
    writer.name("default")
    transitionObjectAdapter.toJson(writer, value.defaultValue)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length of the label: 21 characters of prefix, plus 22 for
   * AudioPlayer.Transition, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("AudioPlayer.Transition").append(')')
  }
}
