/*
 * Converts the AudioStream model to and from a JSON object with Moshi. The constructor asks the
 * Moshi instance once for one adapter per value type, and both directions reuse those adapters.
 * fromJson matches each incoming key against the options table, stores the decoded value in a
 * local, and builds AudioStream only once the object has closed. toJson writes all 21 properties
 * back in the same fixed order. Four properties (beginAtInMilliseconds, token, url and
 * urlPlayable) are required, and reading fails if any of them is missing or null; every other
 * property may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

/**
 * The only fields are vals set in the constructor, and fromJson keeps everything it reads in
 * locals, so one instance can serve repeated reads and writes.
 */
class DefaultMusicServiceProviderAudioPlayer_AudioStreamJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.AudioStream>() {

    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on it. For example, "url" is index 16, so inserting a name earlier in the
     * list shifts every later branch. Names not listed here are skipped on read.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "episodeId",
            "playType",
            "podcastId",
            "audioFormat",
            "p3LogInfo",
            "p3LogToken",
            "p3PlayType",
            "p3TrackId",
            "currentCursor",
            "nextCursor",
            "beginAtInMilliseconds",
            "durationInMilliseconds",
            "progressReport",
            "customData",
            "format",
            "token",
            "url",
            "urlPlayable",
            "p3TapCursor",
            "p3TapId",
            "p3TapNextCursor"
        )

    /**
     * Fifteen properties share this one String adapter: indices 0 to 9, 13, 14 and 18 to 20. The
     * "episodeId" name passed here is only the first field that uses it.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "episodeId"
        )

    /**
     * This adapter is requested with the primitive long type. fromJson still checks for a null
     * result, because beginAtInMilliseconds is required.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(
            kotlin.Long::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(),
            "beginAtInMilliseconds"
        )

    /**
     * The boxed Integer type lets durationInMilliseconds be null, unlike the primitive long above.
     * Both a JSON null and an absent key leave it null without error.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(
            kotlin.Int::class.javaObjectType,
            kotlin.collections.emptySet(),
            "durationInMilliseconds"
        )

    private val nullableProgressReportAdapter:
        com.squareup.moshi.JsonAdapter<ai.pelvenia.cic.clientlib.data.models.AudioPlayer.ProgressReport?> =
            moshi.adapter(
                ai.pelvenia.cic.clientlib.data.models.AudioPlayer.ProgressReport::class.java,
                kotlin.collections.emptySet(),
                "progressReport"
            )

    /**
     * This is the same String type as nullableStringAdapter. What makes token and url required is
     * the null check around each call, not this adapter.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "token"
        )

    /**
     * Only urlPlayable uses this adapter, and a null result is rejected in fromJson.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(
            kotlin.Boolean::class.javaPrimitiveType!!,
            kotlin.collections.emptySet(),
            "urlPlayable"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.AudioStream {
        // Every local starts as null, which is how the required properties are later told apart as
        // "never seen". A repeated key simply overwrites its local, so the last occurrence in the
        // object wins.
        var episodeId: String? = null
        var playType: String? = null
        var podcastId: String? = null
        var audioFormat: String? = null
        var p3LogInfo: String? = null
        var p3LogToken: String? = null
        var p3PlayType: String? = null
        var p3TrackId: String? = null
        var currentCursor: String? = null
        var nextCursor: String? = null
        var beginAtInMilliseconds: Long? = null
        var durationInMilliseconds: Int? = null
        var progressReport: ai.pelvenia.cic.clientlib.data.models.AudioPlayer.ProgressReport? = null
        var customData: String? = null
        var format: String? = null
        var token: String? = null
        var url: String? = null
        var urlPlayable: Boolean? = null
        var p3TapCursor: String? = null
        var p3TapId: String? = null
        var p3TapNextCursor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> episodeId = nullableStringAdapter.fromJson(reader)
                1 -> playType = nullableStringAdapter.fromJson(reader)
                2 -> podcastId = nullableStringAdapter.fromJson(reader)
                3 -> audioFormat = nullableStringAdapter.fromJson(reader)
                4 -> p3LogInfo = nullableStringAdapter.fromJson(reader)
                5 -> p3LogToken = nullableStringAdapter.fromJson(reader)
                6 -> p3PlayType = nullableStringAdapter.fromJson(reader)
                7 -> p3TrackId = nullableStringAdapter.fromJson(reader)
                8 -> currentCursor = nullableStringAdapter.fromJson(reader)
                9 -> nextCursor = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null here fails at once through unexpectedNull, which reports
                // the property and the reader's position. An absent key is only detected after the
                // loop, by missingProperty.
                10 -> beginAtInMilliseconds = longAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "beginAtInMilliseconds",
                        "beginAtInMilliseconds",
                        reader
                    )
                11 -> durationInMilliseconds = nullableIntAdapter.fromJson(reader)
                12 -> progressReport = nullableProgressReportAdapter.fromJson(reader)
                13 -> customData = nullableStringAdapter.fromJson(reader)
                14 -> format = nullableStringAdapter.fromJson(reader)
                15 -> token = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                16 -> url = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                17 -> urlPlayable = booleanAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "urlPlayable",
                        "urlPlayable",
                        reader
                    )
                18 -> p3TapCursor = nullableStringAdapter.fromJson(reader)
                19 -> p3TapId = nullableStringAdapter.fromJson(reader)
                20 -> p3TapNextCursor = nullableStringAdapter.fromJson(reader)
                else -> {
                    // selectName returns -1 for any name not in options. Skipping both the name
                    // and its value keeps the reader aligned on the next key, so unknown keys are
                    // ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before construction so the reader is left past the closing brace even
        // when a later missingProperty check throws.
        reader.endObject()
        // Each required argument that is still null throws missingProperty. For example,
        // {"token":"t","url":"u","urlPlayable":true} fills three locals and then fails on
        // beginAtInMilliseconds. An object holding only the four required keys succeeds, with the
        // other 17 properties null.
        return ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.AudioStream(
            episodeId,
            playType,
            podcastId,
            audioFormat,
            p3LogInfo,
            p3LogToken,
            p3PlayType,
            p3TrackId,
            currentCursor,
            nextCursor,
            beginAtInMilliseconds ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "beginAtInMilliseconds",
                "beginAtInMilliseconds",
                reader
            ),
            durationInMilliseconds,
            progressReport,
            customData,
            format,
            token ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "token",
                "token",
                reader
            ),
            url ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "url",
                "url",
                reader
            ),
            urlPlayable ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "urlPlayable",
                "urlPlayable",
                reader
            ),
            p3TapCursor,
            p3TapId,
            p3TapNextCursor
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value: ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.AudioStream?
    ) {
        // A null value is rejected outright. A caller that needs to write null wraps this adapter
        // with nullSafe().
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones, in the same order as options. Whether a
        // null property's name appears in the output is decided by the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value.episodeId)
        writer.name("playType")
        nullableStringAdapter.toJson(writer, value.playType)
        writer.name("podcastId")
        nullableStringAdapter.toJson(writer, value.podcastId)
        writer.name("audioFormat")
        nullableStringAdapter.toJson(writer, value.audioFormat)
        writer.name("p3LogInfo")
        nullableStringAdapter.toJson(writer, value.p3LogInfo)
        writer.name("p3LogToken")
        nullableStringAdapter.toJson(writer, value.p3LogToken)
        writer.name("p3PlayType")
        nullableStringAdapter.toJson(writer, value.p3PlayType)
        writer.name("p3TrackId")
        nullableStringAdapter.toJson(writer, value.p3TrackId)
        writer.name("currentCursor")
        nullableStringAdapter.toJson(writer, value.currentCursor)
        writer.name("nextCursor")
        nullableStringAdapter.toJson(writer, value.nextCursor)
        writer.name("beginAtInMilliseconds")
        // longAdapter has no null case, so beginAtInMilliseconds is always emitted as a number.
        longAdapter.toJson(writer, value.beginAtInMilliseconds)
        writer.name("durationInMilliseconds")
        nullableIntAdapter.toJson(writer, value.durationInMilliseconds)
        writer.name("progressReport")
        nullableProgressReportAdapter.toJson(writer, value.progressReport)
        writer.name("customData")
        nullableStringAdapter.toJson(writer, value.customData)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("token")
        // token, url and urlPlayable go through the non-null adapters, matching the checks that
        // make them required on read.
        stringAdapter.toJson(writer, value.token)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("urlPlayable")
        booleanAdapter.toJson(writer, value.urlPlayable)
        writer.name("p3TapCursor")
        nullableStringAdapter.toJson(writer, value.p3TapCursor)
        writer.name("p3TapId")
        nullableStringAdapter.toJson(writer, value.p3TapId)
        writer.name("p3TapNextCursor")
        nullableStringAdapter.toJson(writer, value.p3TapNextCursor)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type. The capacity 72 is the exact length of that
     * text, so the builder never resizes.
     */
    override fun toString(): String =
        buildString(72) {
            append("GeneratedJsonAdapter(").append("DefaultMusicServiceProviderAudioPlayer.AudioStream")
                .append(')')
        }
}
