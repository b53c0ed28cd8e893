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
        const val NameSpace = "AudioPlayer"
    }

    @JsonClass(generateAdapter = true)
    data class AudioItem(
        val stream: AudioPlayer.AudioStream,
        val audioItemId: String,
        val type: String,
        val artImageUrl: String?,
        val headerText: String?,
        val titleText: String,
        val titleSubText1: String,
        val titleSubText2: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioItem::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class AudioStream(
        val beginAtInMilliseconds: Long,
        val durationInMilliseconds: Int?,
        val progressReport: AudioPlayer.ProgressReport?,
        val token: String,
        val url: String,
        val urlPlayable: Boolean,
        val customData: String?,
        val format: String?,
        val p3TapId: String?,
        val p3TapCursor: String?,
        val p3TapNextCursor: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioStream::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BaseAudioItem(
        val stream: AudioPlayer.BaseAudioStream,
        val audioItemId: String,
        val type: String,
        val artImageUrl: String?,
        val headerText: String?,
        val titleText: String,
        val titleSubText1: String,
        val titleSubText2: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseAudioItem::class.java)
        }

        /**
         * The stream this item plays.
         */
        fun currentStream(): AudioPlayer.BaseAudioStream = stream
    }

    @JsonClass(generateAdapter = true)
    data class BaseAudioStream(
        val beginAtInMilliseconds: Long,
        val durationInMilliseconds: Int?,
        val progressReport: AudioPlayer.ProgressReport?,
        val token: String,
        val url: String,
        val urlPlayable: Boolean,
        val customData: String?,
        val format: String?,
        val p3TapId: String?,
        val p3TapCursor: String?,
        val p3TapNextCursor: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseAudioStream::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BasePlayDataModel(
        val audioItem: AudioPlayer.BaseAudioItem,
        val playBehavior: AudioPlayer.PlayBehavior,
        val source: AudioPlayer.Source?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlayDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BasePlaybackStateDataModel(
        val offsetInMilliseconds: Int?,
        val playerActivity: String,
        val stream: AudioPlayer.BaseAudioStream?,
        val totalInMilliseconds: Int?,
        val repeatMode: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlaybackStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BasePlaybackState(
        val playerActivity: String,
        val offsetInMilliseconds: Long?,
        val totalInMilliseconds: Long?,
        val token: String?,
        val repeatMode: String,
        val stream: AudioPlayer.BaseAudioStream?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BasePlaybackState::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BaseReportPlaybackStateDataModel(
        val playerActivity: String,
        val offsetInMilliseconds: Long?,
        val totalInMilliseconds: Long?,
        val token: String?,
        val repeatMode: String,
        val stream: AudioPlayer.BaseAudioStream?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseReportPlaybackStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BaseStreamDeliverDataModel(
        val audioItemId: String,
        val audioStream: AudioPlayer.BaseAudioStream,
        val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseStreamDeliverDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BaseStreamRequestedDataModel(
        val audioItemId: String,
        val audioStream: AudioPlayer.BaseAudioStream,
        val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseStreamRequestedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BaseSynchronizePlaybackStateDataModel(
        val deviceId: String,
        val event: String?,
        val playbackState: AudioPlayer.BasePlaybackState?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseSynchronizePlaybackStateDataModel::class.java)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class MixAudioItem(
        val mixData: AudioPlayer.MixData,
        val stream: AudioPlayer.BaseAudioStream,
        val audioItemId: String,
        val type: String,
        val artImageUrl: String?,
        val headerText: String?,
        val titleText: String,
        val titleSubText1: String,
        val titleSubText2: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MixAudioItem::class.java)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class MixPlayDataModel(
        val audioItem: AudioPlayer.MixAudioItem,
        val playBehavior: AudioPlayer.PlayBehavior,
        val source: AudioPlayer.Source?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MixPlayDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        val audioItem: AudioPlayer.AudioItem,
        val playBehavior: AudioPlayer.PlayBehavior,
        val source: AudioPlayer.Source?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayDataModel::class.java)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class PlaybackStateDataModel(
        val offsetInMilliseconds: Int?,
        val playerActivity: String,
        val stream: AudioPlayer.AudioStream?,
        val totalInMilliseconds: Int?,
        val repeatMode: String?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlaybackState(
        val playerActivity: String,
        val offsetInMilliseconds: Long?,
        val totalInMilliseconds: Long?,
        val token: String?,
        val repeatMode: String,
        val stream: AudioPlayer.AudioStream?
    ) : JsonParcelable() {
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

    @JsonClass(generateAdapter = true)
    data class ReportPlaybackStateDataModel(
        val playerActivity: String,
        val offsetInMilliseconds: Long,
        val totalInMilliseconds: Long,
        val token: String,
        val repeatMode: String,
        val stream: AudioPlayer.AudioStream?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportPlaybackStateDataModel::class.java)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class StreamDeliverDataModel(
        val audioItemId: String,
        val audioStream: AudioPlayer.AudioStream,
        val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StreamDeliverDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StreamRequestedDataModel(
        val audioItemId: String,
        val audioStream: AudioPlayer.AudioStream,
        val handoverContext: AudioPlayer.HandoverContext?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StreamRequestedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SynchronizePlaybackStateDataModel(
        val deviceId: String,
        val event: String?,
        val playbackState: AudioPlayer.PlaybackState?
    ) : JsonParcelable(), PelveniaPayload {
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
        REPLACE_ALL,
        ENQUEUE
    }
}
