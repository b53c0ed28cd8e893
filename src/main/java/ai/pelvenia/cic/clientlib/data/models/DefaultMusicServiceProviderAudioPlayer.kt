/*
 * Defines the AudioPlayer payloads of the default music service provider. They fall into three
 * groups: catalog metadata (Album, Artist, Image and small name holders), an AudioItem and an
 * AudioStream that extend the AudioPlayer base item and stream, and the play, stream and
 * playback-state payloads built on them. Payload subclasses narrow their base fields to these
 * nested types, so a PlayDataModel holds this file's AudioItem, which in turn holds this file's
 * AudioStream. PlayDataModel, StreamDeliverDataModel and SynchronizePlaybackStateDataModel report
 * Directive; PlaybackStateDataModel, ReportPlaybackStateDataModel and StreamRequestedDataModel
 * report Event. None of these six counts as a conversation, and each class exposes a static
 * CREATOR built from its own class.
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
 * checked-in DefaultMusicServiceProviderAudioPlayer_<Name>JsonAdapter.
 */
class DefaultMusicServiceProviderAudioPlayer {
    companion object {
        const val NameSpace = "AudioPlayer"
    }

    /**
     * Every field is nullable, so any of the keys may be missing. genres and images allow null
     * entries inside the list as well as a null list.
     */
    @JsonClass(generateAdapter = true)
    data class Album(
        val isAdult: Boolean?,
        val isRegular: Boolean?,
        val albumId: String?,
        val fullImageUrl: String?,
        val genres: List<String?>?,
        val id: String?,
        val imageUrl: String?,
        val title: String?,
        val url: String?,
        val image: DefaultMusicServiceProviderAudioPlayer.Image?,
        val images: List<DefaultMusicServiceProviderAudioPlayer.Image?>?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Album::class.java)
        }
    }

    /**
     * Arranger, Lyricist and SongWriter each hold one nullable name, and AudioItem keeps each kind
     * in its own list.
     */
    @JsonClass(generateAdapter = true)
    data class Arranger(
        val name: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Arranger::class.java)
        }
    }

    /**
     * image holds a single Image, and images holds a list that may contain null entries; nothing
     * here derives one from the other.
     */
    @JsonClass(generateAdapter = true)
    data class Artist(
        val isGroup: Boolean?,
        val artistId: String?,
        val id: String?,
        val imageUrl: String?,
        val name: String?,
        val url: String?,
        val image: DefaultMusicServiceProviderAudioPlayer.Image?,
        val images: List<DefaultMusicServiceProviderAudioPlayer.Image?>?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Artist::class.java)
        }
    }

    /**
     * The service fields before artImageUrl are all nullable and may be left out of the JSON. Of
     * the eight override fields handed to AudioPlayer.BaseAudioItem, audioItemId, stream,
     * titleText, titleSubText1 and type are non-null, so a payload that lacks any of these fails
     * to parse.
     */
    @JsonClass(generateAdapter = true)
    data class AudioItem(
        val isAdult: Boolean?,
        val isRepresent: Boolean?,
        val isStreaming: Boolean?,
        val channelTitle: String?,
        val bgImageUrl: String?,
        val episodeId: String?,
        val episodeTitle: String?,
        val playImageUrl: String?,
        val podcastId: String?,
        val podcastTitle: String?,
        val skipFullscreen: Boolean?,
        val updatedDate: String?,
        val album: DefaultMusicServiceProviderAudioPlayer.Album?,
        val arrangers: List<DefaultMusicServiceProviderAudioPlayer.Arranger>?,
        val artists: List<DefaultMusicServiceProviderAudioPlayer.Artist>?,
        val discNo: Int?,
        val hasLyrics: Boolean?,
        val hasNaverSyncLyrics: Boolean?,
        val hasVideo: Boolean?,
        val id: String?,
        val lyricists: List<DefaultMusicServiceProviderAudioPlayer.Lyricist>?,
        val lyrics: String?,
        val naverSyncLyrics: String?,
        val nozzle: DefaultMusicServiceProviderAudioPlayer.Nozzle?,
        val rs: String?,
        val score: Double?,
        val songwriters: List<DefaultMusicServiceProviderAudioPlayer.SongWriter>?,
        val station: DefaultMusicServiceProviderAudioPlayer.Station?,
        val title: String?,
        val totalArtistCount: Int?,
        val trackId: String?,
        val trackNo: Int?,
        val url: String?,
        override val artImageUrl: String?,
        override val audioItemId: String,
        override val headerText: String?,
        override val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
        override val titleText: String,
        override val titleSubText1: String,
        override val titleSubText2: String?,
        override val type: String
    ) : AudioPlayer.BaseAudioItem(
            stream = stream, audioItemId = audioItemId, type = type, artImageUrl = artImageUrl,
            headerText = headerText, titleText = titleText, titleSubText1 = titleSubText1,
            titleSubText2 = titleSubText2) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioItem::class.java)
        }

        // Takes the stream the base class reports as current. If that is this file's AudioStream,
        // it is returned; if it is null or of another type, the constructor's stream is used.
        // Either way, callers get the concrete type without a cast.
        override fun currentStream(): DefaultMusicServiceProviderAudioPlayer.AudioStream = super.currentStream() as? DefaultMusicServiceProviderAudioPlayer.AudioStream ?: stream
    }

    /**
     * beginAtInMilliseconds, token, url and urlPlayable are the only required fields.
     * durationInMilliseconds is an Int, which caps it at 2,147,483,647 ms, about 24.8 days, while
     * the start offset is a Long.
     */
    @JsonClass(generateAdapter = true)
    data class AudioStream(
        val episodeId: String?,
        val playType: String?,
        val podcastId: String?,
        val audioFormat: String?,
        val p3LogInfo: String?,
        val p3LogToken: String?,
        val p3PlayType: String?,
        val p3TrackId: String?,
        val currentCursor: String?,
        val nextCursor: String?,
        override val beginAtInMilliseconds: Long,
        override val durationInMilliseconds: Int?,
        override val progressReport: AudioPlayer.ProgressReport?,
        override val customData: String?,
        override val format: String?,
        override val token: String,
        override val url: String,
        override val urlPlayable: Boolean,
        override val p3TapCursor: String?,
        override val p3TapId: String?,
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
     * url, thumbnailUrl and resourceType are each optional; Album and Artist use this type both on
     * its own and in lists.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        val url: String?,
        val thumbnailUrl: String?,
        val resourceType: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Image::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Lyricist(
        val name: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Lyricist::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Nozzle(
        val likedByMe: Boolean?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Nozzle::class.java)
        }
    }

    /**
     * Only audioItem, playBehavior and source are constructor properties, so equals, hashCode,
     * toString and copy ignore playExtraInfo. A copy therefore starts with a fresh PlayExtraInfo
     * whose liked is false, whatever the original held.
     */
    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        override val audioItem: DefaultMusicServiceProviderAudioPlayer.AudioItem,
        override val playBehavior: AudioPlayer.PlayBehavior,
        override val source: AudioPlayer.Source?
    ) : AudioPlayer.BasePlayDataModel(
            audioItem = audioItem, playBehavior = playBehavior, source = source) {
        /** The track's liked mark, kept as the service updates it while the track is queued. */
        val playExtraInfo = PlayExtraInfo(liked = false)

        /**
         * Reports Directive, like StreamDeliverDataModel and SynchronizePlaybackStateDataModel.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayDataModel::class.java)
        }
    }

    /**
     * liked is a var and can be changed in place. Because this is a data class, its hashCode
     * changes with it, so an instance kept as a hash key can no longer be found after liked
     * changes.
     */
    @JsonClass(generateAdapter = true)
    data class PlayExtraInfo(
        var liked: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayExtraInfo::class.java)
        }
    }

    /**
     * Unlike PlaybackState and ReportPlaybackStateDataModel, the offsets here are Int rather than
     * Long, and repeatMode may be null. It is also the only class in this file that implements
     * ContextPayload.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackStateDataModel(
        override val offsetInMilliseconds: Int?,
        override val totalInMilliseconds: Int?,
        override val playerActivity: String,
        override val repeatMode: String?,
        override val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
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
     * This is the type SynchronizePlaybackStateDataModel holds. playerActivity and repeatMode are
     * required, while the offsets, token and stream may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class PlaybackState(
        override val playerActivity: String,
        override val offsetInMilliseconds: Long?,
        override val totalInMilliseconds: Long?,
        override val token: String?,
        override val repeatMode: String,
        override val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
    ) : AudioPlayer.BasePlaybackState(
            playerActivity = playerActivity, offsetInMilliseconds = offsetInMilliseconds,
            totalInMilliseconds = totalInMilliseconds, token = token, repeatMode = repeatMode,
            stream = stream) {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackState::class.java)
        }
    }

    /**
     * Has the same six fields and types as PlaybackState, but it is built on
     * BaseReportPlaybackStateDataModel and reports itself as an Event.
     */
    @JsonClass(generateAdapter = true)
    data class ReportPlaybackStateDataModel(
        override val playerActivity: String,
        override val offsetInMilliseconds: Long?,
        override val totalInMilliseconds: Long?,
        override val token: String?,
        override val repeatMode: String,
        override val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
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

    @JsonClass(generateAdapter = true)
    data class SongWriter(
        val name: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SongWriter::class.java)
        }
    }

    /**
     * PlayDataModel's source field is typed AudioPlayer.Source, not this Source, and no other
     * class in this file refers to this one.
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

    @JsonClass(generateAdapter = true)
    data class Station(
        val title: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Station::class.java)
        }
    }

    /**
     * Holds the same three fields as StreamRequestedDataModel; the two differ in base class and in
     * data type, this one Directive and that one Event. audioStream is required, while
     * handoverContext may be null.
     */
    @JsonClass(generateAdapter = true)
    data class StreamDeliverDataModel(
        override val audioItemId: String,
        override val audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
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

    @JsonClass(generateAdapter = true)
    data class StreamRequestedDataModel(
        override val audioItemId: String,
        override val audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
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
     * deviceId is required. event and playbackState may both be absent, so a payload can name a
     * device without any state attached.
     */
    @JsonClass(generateAdapter = true)
    data class SynchronizePlaybackStateDataModel(
        override val deviceId: String,
        override val event: String?,
        override val playbackState: DefaultMusicServiceProviderAudioPlayer.PlaybackState?
    ) : AudioPlayer.BaseSynchronizePlaybackStateDataModel(
            deviceId = deviceId, event = event, playbackState = playbackState) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizePlaybackStateDataModel::class.java)
        }
    }
}
