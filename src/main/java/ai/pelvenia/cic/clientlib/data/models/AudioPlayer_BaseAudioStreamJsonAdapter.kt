/*
 * Converts AudioPlayer.BaseAudioStream to and from a JSON object with Moshi, passing each field to
 * an adapter for its type that is fetched once from the Moshi instance at construction. fromJson
 * reads keys in any order into nullable locals, skips unknown keys, and builds the object only
 * after the closing brace. Four fields are required: beginAtInMilliseconds, token, url and
 * urlPlayable. A JSON null for any of them throws unexpectedNull while reading, and a missing key
 * throws missingProperty when the object is built. toJson writes all eleven names in one fixed
 * order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AudioPlayer_BaseAudioStreamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioPlayer.BaseAudioStream>() {
  /**
   * The position of each name is the index that selectName returns, from 0 for
   * beginAtInMilliseconds to 10 for p3TapNextCursor, so changing the order here means changing the
   * when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("beginAtInMilliseconds",
      "durationInMilliseconds", "progressReport", "token", "url", "urlPlayable", "customData",
      "format", "p3TapId", "p3TapCursor", "p3TapNextCursor")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "beginAtInMilliseconds")

  /**
   * Uses the boxed Integer type, so a JSON null reads as a Kotlin null instead of failing as a
   * primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationInMilliseconds")

  private val nullableProgressReportAdapter: JsonAdapter<AudioPlayer.ProgressReport?> =
      moshi.adapter(AudioPlayer.ProgressReport::class.java, emptySet(), "progressReport")

  /**
   * Shared by the token and url fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "urlPlayable")

  /**
   * Shared by all five optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customData")

  override fun fromJson(reader: JsonReader): AudioPlayer.BaseAudioStream {
    // Every local starts as null, so after the loop a null means the key was absent or, for
    // optional fields, was given as JSON null.
    var beginAtInMilliseconds: Long? = null
    var durationInMilliseconds: Int? = null
    var progressReport: AudioPlayer.ProgressReport? = null
    var token: String? = null
    var url: String? = null
    var urlPlayable: Boolean? = null
    var customData: String? = null
    var format: String? = null
    var p3TapId: String? = null
    var p3TapCursor: String? = null
    var p3TapNextCursor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field whose value is JSON null fails here, before the rest of the object is
        // read.
        0 -> beginAtInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginAtInMilliseconds",
            "beginAtInMilliseconds", reader)
        // Optional, so a JSON null is stored as null and reading continues.
        1 -> durationInMilliseconds = nullableIntAdapter.fromJson(reader)
        2 -> progressReport = nullableProgressReportAdapter.fromJson(reader)
        3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        5 -> urlPlayable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPlayable",
            "urlPlayable", reader)
        6 -> customData = nullableStringAdapter.fromJson(reader)
        7 -> format = nullableStringAdapter.fromJson(reader)
        8 -> p3TapId = nullableStringAdapter.fromJson(reader)
        9 -> p3TapCursor = nullableStringAdapter.fromJson(reader)
        10 -> p3TapNextCursor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, however deeply nested, so the next hasNext
          // call starts at the following name.
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before the object is built.
    reader.endObject()
    // Example: for {"token":"t","url":"u","urlPlayable":true}, beginAtInMilliseconds is still null
    // here, so construction throws missingProperty for it.
    return AudioPlayer.BaseAudioStream(
        beginAtInMilliseconds = beginAtInMilliseconds ?: throw Util.missingProperty("beginAtInMilliseconds",
            "beginAtInMilliseconds", reader),
        durationInMilliseconds = durationInMilliseconds,
        progressReport = progressReport,
        token = token ?: throw Util.missingProperty("token", "token", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        urlPlayable = urlPlayable ?: throw Util.missingProperty("urlPlayable", "urlPlayable",
            reader),
        customData = customData,
        format = format,
        p3TapId = p3TapId,
        p3TapCursor = p3TapCursor,
        p3TapNextCursor = p3TapNextCursor
    )
  }

  /**
   * Accepts only non-null values; callers that may pass null need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value: AudioPlayer.BaseAudioStream?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("beginAtInMilliseconds")
    longAdapter.toJson(writer, value.beginAtInMilliseconds)
    writer.name("durationInMilliseconds")
    nullableIntAdapter.toJson(writer, value.durationInMilliseconds)
    writer.name("progressReport")
    nullableProgressReportAdapter.toJson(writer, value.progressReport)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("urlPlayable")
    booleanAdapter.toJson(writer, value.urlPlayable)
    writer.name("customData")
    nullableStringAdapter.toJson(writer, value.customData)
    writer.name("format")
    nullableStringAdapter.toJson(writer, value.format)
    writer.name("p3TapId")
    nullableStringAdapter.toJson(writer, value.p3TapId)
    writer.name("p3TapCursor")
    nullableStringAdapter.toJson(writer, value.p3TapCursor)
    writer.name("p3TapNextCursor")
    nullableStringAdapter.toJson(writer, value.p3TapNextCursor)
    writer.endObject()
  }

  /**
   * The capacity of 49 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 27 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.BaseAudioStream").append(')') }
}
