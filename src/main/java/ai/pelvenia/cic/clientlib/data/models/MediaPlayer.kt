/*
 * Defines the media-player payloads. A Play directive nests a MediaItem, which nests a
 * MediaStreamInfoObject holding token and url. Five progress directives pair a token with a Long
 * millisecond offset, and one playback-state payload reports the player's condition.
 * PlaybackStateDataModel is the only type here that reports Event and implements ContextPayload;
 * every other PelveniaPayload reports a non-conversation Directive. MediaItem and
 * MediaStreamInfoObject implement no PelveniaPayload and serve only as nested parts.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the MediaPlayer namespace. Each class with @JsonClass is read and written by its
 * checked-in MediaPlayer_<Name>JsonAdapter.
 */
class MediaPlayer {
    companion object {
        const val NameSpace = "MediaPlayer"
    }

    /**
     * Both fields are non-null, and stream is read through the MediaStreamInfoObject adapter. A
     * missing provider, stream, token or url therefore fails the whole read.
     */
    @JsonClass(generateAdapter = true)
    data class MediaItem(
        val stream: MediaPlayer.MediaStreamInfoObject,
        val provider: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MediaItem::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class MediaStreamInfoObject(
        val token: String,
        val url: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MediaStreamInfoObject::class.java)
        }
    }

    /**
     * Equality compares down through mediaItem and its stream. Two plays with the same token and
     * url but different providers are therefore unequal.
     */
    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        val mediaItem: MediaPlayer.MediaItem
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayDataModel::class.java)
        }
    }

    /**
     * The finished, paused, resumed, started and stopped models share this token-plus-offset
     * shape, with both fields required. Because equality includes the class, equal fields in two
     * of them still compare unequal.
     */
    @JsonClass(generateAdapter = true)
    data class PlayFinishedDataModel(
        val token: String,
        val offsetInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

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
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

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
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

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
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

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
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayStoppedDataModel::class.java)
        }
    }

    /**
     * Only playerActivity is required; the other four fields are null when absent. The offsets
     * here are Int?, not Long as in the Play* models, so they cannot hold more than 2,147,483,647
     * ms, about 24.8 days.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackStateDataModel(
        val playerActivity: String,
        val repeatMode: String?,
        val offsetInMilliseconds: Int?,
        val totalInMilliseconds: Int?,
        val stream: MediaPlayer.MediaStreamInfoObject?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        /**
         * This is the only Event in this file, and it matches the ContextPayload marker on the
         * class.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackStateDataModel::class.java)
        }
    }
}
