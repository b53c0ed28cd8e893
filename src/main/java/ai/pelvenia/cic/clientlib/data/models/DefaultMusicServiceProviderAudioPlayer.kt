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

    @JsonClass(generateAdapter = true)
    data class Arranger(
        val name: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Arranger::class.java)
        }
    }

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
        val artImageUrl: String?,
        val audioItemId: String,
        val headerText: String?,
        val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
        val titleText: String,
        val titleSubText1: String,
        val titleSubText2: String?,
        val type: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioItem::class.java)
        }
    }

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
        val beginAtInMilliseconds: Long,
        val durationInMilliseconds: Int?,
        val progressReport: AudioPlayer.ProgressReport?,
        val customData: String?,
        val format: String?,
        val token: String,
        val url: String,
        val urlPlayable: Boolean,
        val p3TapCursor: String?,
        val p3TapId: String?,
        val p3TapNextCursor: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AudioStream::class.java)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        val audioItem: DefaultMusicServiceProviderAudioPlayer.AudioItem,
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
    data class PlayExtraInfo(
        val liked: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayExtraInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlaybackStateDataModel(
        val offsetInMilliseconds: Int?,
        val totalInMilliseconds: Int?,
        val playerActivity: String,
        val repeatMode: String?,
        val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
    ) : JsonParcelable(), PelveniaPayload {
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
        val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaybackState::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ReportPlaybackStateDataModel(
        val playerActivity: String,
        val offsetInMilliseconds: Long?,
        val totalInMilliseconds: Long?,
        val token: String?,
        val repeatMode: String,
        val stream: DefaultMusicServiceProviderAudioPlayer.AudioStream?
    ) : JsonParcelable(), PelveniaPayload {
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

    @JsonClass(generateAdapter = true)
    data class StreamDeliverDataModel(
        val audioItemId: String,
        val audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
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
        val audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream,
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
        val playbackState: DefaultMusicServiceProviderAudioPlayer.PlaybackState?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizePlaybackStateDataModel::class.java)
        }
    }
}
