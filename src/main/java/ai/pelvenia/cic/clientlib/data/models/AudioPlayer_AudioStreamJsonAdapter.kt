/*
 * Converts AudioPlayer.AudioStream to and from a JSON object using Moshi. Each value type gets its
 * own adapter, built once from the Moshi instance in the constructor and reused on every call.
 * fromJson reads the object's keys in one pass, matching each against the options table by index,
 * and keeps the results in nullable locals. Required fields are checked only after endObject, and
 * then the AudioStream is built. toJson writes all eleven properties in the same fixed order as
 * the options table.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.AudioStream
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.ProgressReport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_AudioStreamJsonAdapter(moshi: Moshi) : JsonAdapter<AudioStream>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order. Inserting a name in the middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("beginAtInMilliseconds",
      "durationInMilliseconds", "progressReport", "token", "url", "urlPlayable", "customData",
      "format", "p3TapId", "p3TapCursor", "p3TapNextCursor")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "beginAtInMilliseconds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationInMilliseconds")

  private val nullableProgressReportAdapter: JsonAdapter<ProgressReport?> =
      moshi.adapter(ProgressReport::class.java, emptySet(), "progressReport")

  /**
   * This one adapter serves both token and url, and fromJson rejects null for each.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "urlPlayable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customData")

  override fun fromJson(reader: JsonReader): AudioStream {
    var _reader = reader
    // Every local starts as null, so after the loop null means the key was either absent or an
    // optional key given as JSON null. If a key appears twice, the later value overwrites the
    // earlier one.
    var beginAtInMilliseconds: Long? = null
    var durationInMilliseconds: Int? = null
    var progressReport: ProgressReport? = null
    var token: String? = null
    var url: String? = null
    var urlPlayable: Boolean? = null
    var customData: String? = null
    var format: String? = null
    var p3TapId: String? = null
    var p3TapCursor: String? = null
    var p3TapNextCursor: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once with unexpectedNull, before
        // the rest of the object is read. An absent required key is reported only after the loop,
        // as missingProperty.
        0 -> beginAtInMilliseconds = longAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("beginAtInMilliseconds", "beginAtInMilliseconds", _reader)
        // For optional keys, a JSON null and an absent key both leave the local null, so the two
        // cases cannot be told apart afterwards.
        1 -> durationInMilliseconds = nullableIntAdapter.fromJson(_reader)
        2 -> progressReport = nullableProgressReportAdapter.fromJson(_reader)
        3 -> token = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("token", "token",
            _reader)
        4 -> url = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("url", "url",
            _reader)
        5 -> urlPlayable = booleanAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("urlPlayable", "urlPlayable", _reader)
        6 -> customData = nullableStringAdapter.fromJson(_reader)
        7 -> format = nullableStringAdapter.fromJson(_reader)
        8 -> p3TapId = nullableStringAdapter.fromJson(_reader)
        9 -> p3TapCursor = nullableStringAdapter.fromJson(_reader)
        10 -> p3TapNextCursor = nullableStringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The value has to be skipped together with the name. Otherwise the next selectName
          // would land on a value instead of a name and fail.
          _reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the caller's reader positioned just after this
    // object.
    _reader.endObject()
    // Required values are checked in argument order. For example,
    // {"token":"a","url":"b","urlPlayable":true} fails with missingProperty for
    // beginAtInMilliseconds before the other checks run.
    return AudioStream(
        beginAtInMilliseconds = beginAtInMilliseconds ?:
            throw Util.missingProperty("beginAtInMilliseconds", "beginAtInMilliseconds", _reader),
        durationInMilliseconds = durationInMilliseconds,
        progressReport = progressReport,
        token = token ?: throw Util.missingProperty("token", "token", _reader),
        url = url ?: throw Util.missingProperty("url", "url", _reader),
        urlPlayable = urlPlayable ?: throw Util.missingProperty("urlPlayable", "urlPlayable",
            _reader),
        customData = customData,
        format = format,
        p3TapId = p3TapId,
        p3TapCursor = p3TapCursor,
        p3TapNextCursor = p3TapNextCursor
    )
  }

  /**
   * Whether null optional fields appear in the output as "key": null or are dropped entirely
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AudioStream?) {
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
   * The capacity of 45 equals the result's length: 21 characters for "GeneratedJsonAdapter(", plus
   * 23 for "AudioPlayer.AudioStream", plus 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AudioPlayer.AudioStream").append(')') }
}
