/*
 * Declares the Moshi payload models of the AudioPlayer namespace: Play, Stop, stream delivery,
 * queue clearing and playback-state directives, and playback events such as PlayStarted,
 * PlayFailed and the progress reports. Open Base classes hold the fields with wide types, and data
 * classes extend them, overriding each property under the same name with a narrower type, such as
 * AudioItem.stream as AudioStream, and passing every value up to the base constructor. Code can
 * therefore handle a Play directive through BasePlayDataModel whether it was read as PlayDataModel
 * or MixPlayDataModel. BaseAudioItem alone holds mutable state, the stream last set through
 * updateStream.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the AudioPlayer namespace. Each class with @JsonClass is read and written by its
 * checked-in AudioPlayer_<Name>JsonAdapter.
 */
class AudioPlayer {
    companion object {
        /**
         * Equals the value of PelveniaNamespace.AudioPlayer, so the two can be compared as
         * strings.
         */
        const val NameSpace = "AudioPlayer"
    }

    /**
     * Narrows stream to AudioStream. As a data class, its equals, hashCode, toString and copy
     * cover only the eight constructor properties, never the base's updatedStream, so copy()
     * returns an item whose updatedStream is null again and whose currentStream falls back to
     * stream.
     */
    @JsonClass(generateAdapter = true)
    data class AudioItem(
        override val stream: AudioPlayer.AudioStream,
        override val audioItemId: String,
        override val type: String,
        override val artImageUrl: String?,
        override val headerText: String?,
        override val titleText: String,
        override val titleSubText1: String,
        override val titleSubText2: String?
    ) : AudioPlayer.BaseAudioItem(
            stream = stream, audioItemId = audioItemId, type = type, artImageUrl = artImageUrl,
            headerText = headerText, titleText = titleText, titleSubText1 = titleSubText1,
            titleSubText2 = titleSubText2) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioItem::class.java)
        }

        /**
         * Keeps the narrowed return type: the base result is cast with as?. Without any
         * updateStream call the base returns stream and the cast succeeds; when the stream last
         * set is a plain BaseAudioStream or another non-AudioStream type, the cast gives null and
         * the item's own stream is returned instead.
         */
        override fun currentStream(): AudioPlayer.AudioStream = super.currentStream() as? AudioPlayer.AudioStream ?: stream
    }

    /**
     * Redeclares all eleven fields with the base's own types, so the data class gets equals, copy
     * and component functions over all of them while BaseAudioStream receives the same values.
     */
    @JsonClass(generateAdapter = true)
    data class AudioStream(
        override val beginAtInMilliseconds: Long,
        override val durationInMilliseconds: Int?,
        override val progressReport: AudioPlayer.ProgressReport?,
        override val token: String,
        override val url: String,
        override val urlPlayable: Boolean,
        override val customData: String?,
        override val format: String?,
        override val p3TapId: String?,
        override val p3TapCursor: String?,
        override val p3TapNextCursor: String?
    ) : AudioPlayer.BaseAudioStream(
            beginAtInMilliseconds = beginAtInMilliseconds, durationInMilliseconds =
            durationInMilliseconds, progressReport = progressReport, token = token, url = url,
            urlPlayable = urlPlayable, customData = customData, format = format, p3TapId = p3TapId,
            p3TapCursor = p3TapCursor, p3TapNextCursor = p3TapNextCursor) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioStream::class.java)
        }
    }

    /**
     * Open so that the AudioItem and MixAudioItem data classes can extend it; titleText and
     * titleSubText1 are required, while artImageUrl, headerText and titleSubText2 may be null.
     */
    @JsonClass(generateAdapter = true)
    open class BaseAudioItem(
        open val stream: AudioPlayer.BaseAudioStream,
        open val audioItemId: String,
        open val type: String,
        open val artImageUrl: String?,
        open val headerText: String?,
        open val titleText: String,
        open val titleSubText1: String,
        open val titleSubText2: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseAudioItem::class.java)
        }

        /**
         * The stream last started for this item, set by [updateStream] when a delivered stream
         * starts playing.
         */
        private var updatedStream: AudioPlayer.BaseAudioStream? = null

        /**
         * The stream this item plays now: the one last started, else the item's own [stream].
         */
        open fun currentStream(): AudioPlayer.BaseAudioStream = updatedStream ?: stream

        /**
         * Replaces what currentStream returns without touching the constructor's stream;
         * updatedStream is a plain var read and written with no synchronization, so calls from
         * different threads need ordering by the caller.
         */
        fun updateStream(stream: AudioPlayer.BaseAudioStream) {
            updatedStream = stream
        }
    }

    /**
     * durationInMilliseconds is an Int, so its largest value is 2,147,483,647 ms, about 24.8 days,
     * while beginAtInMilliseconds is a Long; duration and progressReport may be null, token and
     * url are required.
     */
    @JsonClass(generateAdapter = true)
    open class BaseAudioStream(
        open val beginAtInMilliseconds: Long,
        open val durationInMilliseconds: Int?,
        open val progressReport: AudioPlayer.ProgressReport?,
        open val token: String,
        open val url: String,
        open val urlPlayable: Boolean,
        open val customData: String?,
        open val format: String?,
        open val p3TapId: String?,
        open val p3TapCursor: String?,
        open val p3TapNextCursor: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseAudioStream::class.java)
        }
    }

    /**
     * playBehavior is required: Moshi's enum adapter matches constant names exactly, so a Play
     * directive whose playBehavior is missing or names neither REPLACE_ALL nor ENQUEUE fails to
     * read. source may be absent.
     */
    @JsonClass(generateAdapter = true)
    open class BasePlayDataModel(
        open val audioItem: AudioPlayer.BaseAudioItem,
        open val playBehavior: AudioPlayer.PlayBehavior,
        open val source: AudioPlayer.Source?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlayDataModel::class.java)
        }
    }

    /**
     * Context and event form of the playback state. offset and total are Int? here, while
     * BasePlaybackState and the report models use Long?, so a value moving between them needs
     * converting. playerActivity takes strings such as PlayState.getPlayerActivity returns, where
     * NONE and IDLE both give IDLE.
     */
    @JsonClass(generateAdapter = true)
    open class BasePlaybackStateDataModel(
        open val offsetInMilliseconds: Int?,
        open val playerActivity: String,
        open val stream: AudioPlayer.BaseAudioStream?,
        open val totalInMilliseconds: Int?,
        open val repeatMode: String?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlaybackStateDataModel::class.java)
        }
    }

    /**
     * The type of the playbackState in BaseSynchronizePlaybackStateDataModel; unlike the context
     * form, repeatMode is required and token is a field of its own beside stream.
     */
    @JsonClass(generateAdapter = true)
    open class BasePlaybackState(
        open val playerActivity: String,
        open val offsetInMilliseconds: Long?,
        open val totalInMilliseconds: Long?,
        open val token: String?,
        open val repeatMode: String,
        open val stream: AudioPlayer.BaseAudioStream?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlaybackState::class.java)
        }
    }

    /**
     * Same six fields as BasePlaybackState, but as a payload whose base type is Directive;
     * ReportPlaybackStateDataModel overrides that to Event.
     */
    @JsonClass(generateAdapter = true)
    open class BaseReportPlaybackStateDataModel(
        open val playerActivity: String,
        open val offsetInMilliseconds: Long?,
        open val totalInMilliseconds: Long?,
        open val token: String?,
        open val repeatMode: String,
        open val stream: AudioPlayer.BaseAudioStream?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseReportPlaybackStateDataModel::class.java)
        }
    }

    /**
     * A directive carrying a stream for the item named by audioItemId; handoverContext may be
     * null.
     */
    @JsonClass(generateAdapter = true)
    open class BaseStreamDeliverDataModel(
        open val audioItemId: String,
        open val audioStream: AudioPlayer.BaseAudioStream,
        open val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseStreamDeliverDataModel::class.java)
        }
    }

    /**
     * This base reports Directive, but StreamRequestedDataModel overrides it to Event;
     * getPelveniaDataType dispatches on the runtime class, so a StreamRequestedDataModel held as
     * this base type still reports Event.
     */
    @JsonClass(generateAdapter = true)
    open class BaseStreamRequestedDataModel(
        open val audioItemId: String,
        open val audioStream: AudioPlayer.BaseAudioStream,
        open val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseStreamRequestedDataModel::class.java)
        }
    }

    /**
     * Only deviceId is required; event and playbackState may be null, and
     * SynchronizePlaybackStateDataModel narrows playbackState to PlaybackState.
     */
    @JsonClass(generateAdapter = true)
    open class BaseSynchronizePlaybackStateDataModel(
        open val deviceId: String,
        open val event: String?,
        open val playbackState: AudioPlayer.BasePlaybackState?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseSynchronizePlaybackStateDataModel::class.java)
        }
    }

    /**
     * clearBehavior stays a plain String; compare it with ClearBehavior.CLEAR_ALL.name, or convert
     * it with valueOf, which throws IllegalArgumentException for any string other than CLEAR_ALL
     * or CLEAR_ENQUEUED.
     */
    @JsonClass(generateAdapter = true)
    data class ClearQueueDataModel(
        val clearBehavior: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClearQueueDataModel::class.java)
        }


        /**
         * The values of clearBehavior.
         */
        enum class ClearBehavior {
            CLEAR_ALL,
            CLEAR_ENQUEUED
        }
    }

    /**
     * All three fields may be absent and then read as null.
     */
    @JsonClass(generateAdapter = true)
    data class HandoverContext(
        val deviceId: String?,
        val logInfo: String?,
        val logToken: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandoverContext::class.java)
        }
    }

    /**
     * Adds mixData and, unlike AudioItem, keeps stream as BaseAudioStream and does not override
     * currentStream, so it returns whatever stream updateStream last set, of any BaseAudioStream
     * type.
     */
    @JsonClass(generateAdapter = true)
    data class MixAudioItem(
        val mixData: AudioPlayer.MixData,
        override val stream: AudioPlayer.BaseAudioStream,
        override val audioItemId: String,
        override val type: String,
        override val artImageUrl: String?,
        override val headerText: String?,
        override val titleText: String,
        override val titleSubText1: String,
        override val titleSubText2: String?
    ) : AudioPlayer.BaseAudioItem(
            stream = stream, audioItemId = audioItemId, type = type, artImageUrl = artImageUrl,
            headerText = headerText, titleText = titleText, titleSubText1 = titleSubText1,
            titleSubText2 = titleSubText2) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MixAudioItem::class.java)
        }
    }

    /**
     * Both fields are required; cuePoints is kept in the order received, and nothing here sorts or
     * checks it.
     */
    @JsonClass(generateAdapter = true)
    data class MixData(
        val cuePoints: List<Long>,
        val transition: AudioPlayer.Transition
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MixData::class.java)
        }
    }

    /**
     * Narrows audioItem to MixAudioItem, so Moshi reads a mixData object as part of the item;
     * PlayDataModel below does the same with AudioItem, and both keep Directive.
     */
    @JsonClass(generateAdapter = true)
    data class MixPlayDataModel(
        override val audioItem: AudioPlayer.MixAudioItem,
        override val playBehavior: AudioPlayer.PlayBehavior,
        override val source: AudioPlayer.Source?
    ) : AudioPlayer.BasePlayDataModel(
            audioItem = audioItem, playBehavior = playBehavior, source = source) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MixPlayDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        override val audioItem: AudioPlayer.AudioItem,
        override val playBehavior: AudioPlayer.PlayBehavior,
        override val source: AudioPlayer.Source?
    ) : AudioPlayer.BasePlayDataModel(
            audioItem = audioItem, playBehavior = playBehavior, source = source) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayDataModel::class.java)
        }
    }

    /**
     * errorCode is read by Moshi's enum adapter, which throws JsonDataException for any string
     * other than NOT_FOUND, CONTENT_ERROR or UNKNOWN; message may be null.
     */
    @JsonClass(generateAdapter = true)
    data class PlayFailedDataModel(
        val token: String,
        val offsetInMilliseconds: Long,
        val errorCode: AudioPlayer.PlayFailedDataModel.ErrorCode,
        val message: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayFailedDataModel::class.java)
        }


        /**
         * Why a stream failed to play.
         */
        enum class ErrorCode {
            NOT_FOUND,
            CONTENT_ERROR,
            UNKNOWN
        }
    }

    /**
     * PlayFinished, PlayPaused, PlayResumed, PlayStarted and PlayStopped, and the three
     * ProgressReport events ending in Passed, share one event shape: a required token and a
     * required Long offset in milliseconds.
     */
    @JsonClass(generateAdapter = true)
    data class PlayFinishedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayFinishedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayPausedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayPausedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayResumedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayResumedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayStartedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayStartedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayStoppedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayStoppedDataModel::class.java)
        }
    }

    /**
     * An event with the same single clearBehavior string as ClearQueueDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackQueueClearedDataModel(
        val clearBehavior: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackQueueClearedDataModel::class.java)
        }
    }

    /**
     * Narrows stream to AudioStream and keeps the base's Event type; it lists ContextPayload
     * again, which the base already implements.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackStateDataModel(
        override val offsetInMilliseconds: Int?,
        override val playerActivity: String,
        override val stream: AudioPlayer.AudioStream?,
        override val totalInMilliseconds: Int?,
        override val repeatMode: String?
    ) : AudioPlayer.BasePlaybackStateDataModel(
            offsetInMilliseconds = offsetInMilliseconds, playerActivity = playerActivity, stream =
            stream, totalInMilliseconds = totalInMilliseconds, repeatMode = repeatMode), ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackStateDataModel::class.java)
        }
    }

    /**
     * Narrows stream to AudioStream; SynchronizePlaybackStateDataModel uses this type for its
     * nested playbackState.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackState(
        override val playerActivity: String,
        override val offsetInMilliseconds: Long?,
        override val totalInMilliseconds: Long?,
        override val token: String?,
        override val repeatMode: String,
        override val stream: AudioPlayer.AudioStream?
    ) : AudioPlayer.BasePlaybackState(
            playerActivity = playerActivity, offsetInMilliseconds = offsetInMilliseconds,
            totalInMilliseconds = totalInMilliseconds, token = token, repeatMode = repeatMode,
            stream = stream) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackState::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProgressReportDelayPassedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ProgressReportDelayPassedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProgressReportIntervalPassedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ProgressReportIntervalPassedDataModel::class.java)
        }
    }

    /**
     * All three settings are Long milliseconds and may be null; a null comes from a missing key or
     * a JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class ProgressReport(
        val progressReportDelayInMilliseconds: Long?,
        val progressReportIntervalInMilliseconds: Long?,
        val progressReportPositionInMilliseconds: Long?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ProgressReport::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProgressReportPositionPassedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ProgressReportPositionPassedDataModel::class.java)
        }
    }

    /**
     * A directive carrying one repeatMode string, such as the REPEAT_ONE that
     * RepeatPlayMode.SINGLE returns from getContextRepeatModeValue.
     */
    @JsonClass(generateAdapter = true)
    data class RepeatModeChangedDataModel(
        val repeatMode: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RepeatModeChangedDataModel::class.java)
        }
    }

    /**
     * Narrows offset, total and token to non-null, so Moshi rejects a report missing any of them,
     * and overrides the base's Directive with Event.
     */
    @JsonClass(generateAdapter = true)
    data class ReportPlaybackStateDataModel(
        override val playerActivity: String,
        override val offsetInMilliseconds: Long,
        override val totalInMilliseconds: Long,
        override val token: String,
        override val repeatMode: String,
        override val stream: AudioPlayer.AudioStream?
    ) : AudioPlayer.BaseReportPlaybackStateDataModel(
            playerActivity = playerActivity, offsetInMilliseconds = offsetInMilliseconds,
            totalInMilliseconds = totalInMilliseconds, token = token, repeatMode = repeatMode,
            stream = stream) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportPlaybackStateDataModel::class.java)
        }
    }

    /**
     * An event whose deviceId may be null, unlike the required deviceId of the synchronize
     * directive.
     */
    @JsonClass(generateAdapter = true)
    data class RequestPlaybackStateDataModel(
        val deviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestPlaybackStateDataModel::class.java)
        }
    }

    /**
     * name is required and logoUrl may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Source(
        val name: String,
        val logoUrl: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Source::class.java)
        }
    }

    /**
     * Narrows audioStream to AudioStream and keeps the base's Directive type.
     */
    @JsonClass(generateAdapter = true)
    data class StreamDeliverDataModel(
        override val audioItemId: String,
        override val audioStream: AudioPlayer.AudioStream,
        override val handoverContext: AudioPlayer.HandoverContext?
    ) : AudioPlayer.BaseStreamDeliverDataModel(
            audioItemId = audioItemId, audioStream = audioStream, handoverContext = handoverContext) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StreamDeliverDataModel::class.java)
        }
    }

    /**
     * Narrows audioStream to AudioStream and reports Event, overriding its base's Directive.
     */
    @JsonClass(generateAdapter = true)
    data class StreamRequestedDataModel(
        override val audioItemId: String,
        override val audioStream: AudioPlayer.AudioStream,
        override val handoverContext: AudioPlayer.HandoverContext?
    ) : AudioPlayer.BaseStreamRequestedDataModel(
            audioItemId = audioItemId, audioStream = audioStream, handoverContext = handoverContext) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StreamRequestedDataModel::class.java)
        }
    }

    /**
     * Narrows playbackState to PlaybackState, so its nested stream is read as AudioStream as well.
     */
    @JsonClass(generateAdapter = true)
    data class SynchronizePlaybackStateDataModel(
        override val deviceId: String,
        override val event: String?,
        override val playbackState: AudioPlayer.PlaybackState?
    ) : AudioPlayer.BaseSynchronizePlaybackStateDataModel(
            deviceId = deviceId, event = event, playbackState = playbackState) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizePlaybackStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Transition(
        @Json(name = "head") val headValue: AudioPlayer.TransitionObject,
        @Json(name = "tail") val tailValue: AudioPlayer.TransitionObject,
        @Json(name = "default") val defaultValue: AudioPlayer.TransitionObject
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Transition::class.java)
        }
    }

    /**
     * start and end are plain Ints with no unit or order check here; options may be null and
     * otherwise maps string keys to string values.
     */
    @JsonClass(generateAdapter = true)
    data class TransitionObject(
        val type: String,
        val start: Int,
        val end: Int,
        val options: Map<String, String>?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TransitionObject::class.java)
        }
    }


    class StopDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "AudioPlayer.StopDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopDataModel::class.java)
        }
    }

    /**
     * Same shape as StopDataModel: a field-less directive with a fixed toString.
     */
    class ExpectReportPlaybackStateDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "AudioPlayer.ExpectReportPlaybackStateDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportPlaybackStateDataModel::class.java)
        }
    }

    /**
     * How a Play directive treats the queue: replace everything, or add to the end.
     */
    enum class PlayBehavior {
        /**
         * Moshi reads these by exact constant name, so any other playBehavior string fails to
         * read.
         */
        REPLACE_ALL,
        ENQUEUE
    }
}
