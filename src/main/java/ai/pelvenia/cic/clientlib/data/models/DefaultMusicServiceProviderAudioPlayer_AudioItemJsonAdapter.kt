/*
 * Converts DefaultMusicServiceProviderAudioPlayer.AudioItem to and from JSON with Moshi, one
 * property at a time. The constructor builds a table of the 41 JSON names and fetches one delegate
 * adapter for each distinct property type from the given Moshi instance. fromJson matches each
 * incoming name to its index in that table, decodes the value into a local variable, and checks
 * once the object has closed that all five required properties were present before it builds the
 * item. toJson writes every property under its JSON name in the same order. Apart from the
 * delegates fixed at construction, the adapter holds no state between calls.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AudioItem JSON objects; instances can be reused across calls because fromJson
 * keeps all its working data in locals.
 */
public class DefaultMusicServiceProviderAudioPlayer_AudioItemJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioItem>() {
    /**
     * The position of each name in this table is the index that selectName returns, and the `when`
     * branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options

    /**
     * One delegate per value type is shared by every property of that type, so this one adapter
     * serves isAdult, isRepresent, isStreaming, skipFullscreen, hasLyrics, hasNaverSyncLyrics and
     * hasVideo.
     */
    private final val nullableBooleanAdapter: JsonAdapter<Boolean?>

    private final val nullableStringAdapter: JsonAdapter<String?>

    private final val nullableAlbumAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Album?>

    /**
     * Decodes the JSON array of arrangers into a List of Arranger; a JSON null becomes a null
     * list.
     */
    private final val nullableListOfArrangerAdapter: JsonAdapter<List<DefaultMusicServiceProviderAudioPlayer.Arranger>?>

    private final val nullableListOfArtistAdapter: JsonAdapter<List<DefaultMusicServiceProviderAudioPlayer.Artist>?>

    private final val nullableIntAdapter: JsonAdapter<Int?>

    private final val nullableListOfLyricistAdapter: JsonAdapter<List<DefaultMusicServiceProviderAudioPlayer.Lyricist>?>

    private final val nullableNozzleAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Nozzle?>

    private final val nullableDoubleAdapter: JsonAdapter<Double?>

    private final val nullableListOfSongWriterAdapter: JsonAdapter<List<DefaultMusicServiceProviderAudioPlayer.SongWriter>?>

    private final val nullableStationAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Station?>

    /**
     * Used for the required string properties audioItemId, titleText, titleSubText1 and type; it
     * can still return null for a JSON null, which fromJson rejects.
     */
    private final val stringAdapter: JsonAdapter<String>

    private final val audioStreamAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream>
    init {
        // Adding, removing or reordering a name shifts the indexes of every name after it, so the
        // matching branches in fromJson must be renumbered too.
        val options = JsonReader.Options.of(
            "isAdult",
            "isRepresent",
            "isStreaming",
            "channelTitle",
            "bgImageUrl",
            "episodeId",
            "episodeTitle",
            "playImageUrl",
            "podcastId",
            "podcastTitle",
            "skipFullscreen",
            "updatedDate",
            "album",
            "arrangers",
            "artists",
            "discNo",
            "hasLyrics",
            "hasNaverSyncLyrics",
            "hasVideo",
            "id",
            "lyricists",
            "lyrics",
            "naverSyncLyrics",
            "nozzle",
            "rs",
            "score",
            "songwriters",
            "station",
            "title",
            "totalArtistCount",
            "trackId",
            "trackNo",
            "url",
            "artImageUrl",
            "audioItemId",
            "headerText",
            "stream",
            "titleText",
            "titleSubText1",
            "titleSubText2",
            "type"
        )
        this.options = options
        // Boolean, Int and Double are requested by their boxed classes, so JSON null decodes to
        // null instead of being rejected as a primitive; the label is the first property of that
        // type.
        val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAdult")
        this.nullableBooleanAdapter = nullableBooleanAdapter
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "channelTitle")
        this.nullableStringAdapter = nullableStringAdapter
        val nullableAlbumAdapter = moshi.adapter<DefaultMusicServiceProviderAudioPlayer.Album?>(DefaultMusicServiceProviderAudioPlayer.Album::class.java, emptySet(), "album")
        this.nullableAlbumAdapter = nullableAlbumAdapter
        // Types.newParameterizedType builds the List<Arranger> type, so Moshi hands back a
        // collection adapter whose elements are decoded by the adapter for Arranger.
        val nullableListOfArrangerAdapter = moshi.adapter<List<DefaultMusicServiceProviderAudioPlayer.Arranger>?>(Types.newParameterizedType(List::class.java, DefaultMusicServiceProviderAudioPlayer.Arranger::class.java), emptySet(), "arrangers")
        this.nullableListOfArrangerAdapter = nullableListOfArrangerAdapter
        val nullableListOfArtistAdapter = moshi.adapter<List<DefaultMusicServiceProviderAudioPlayer.Artist>?>(Types.newParameterizedType(List::class.java, DefaultMusicServiceProviderAudioPlayer.Artist::class.java), emptySet(), "artists")
        this.nullableListOfArtistAdapter = nullableListOfArtistAdapter
        val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "discNo")
        this.nullableIntAdapter = nullableIntAdapter
        val nullableListOfLyricistAdapter = moshi.adapter<List<DefaultMusicServiceProviderAudioPlayer.Lyricist>?>(Types.newParameterizedType(List::class.java, DefaultMusicServiceProviderAudioPlayer.Lyricist::class.java), emptySet(), "lyricists")
        this.nullableListOfLyricistAdapter = nullableListOfLyricistAdapter
        val nullableNozzleAdapter = moshi.adapter<DefaultMusicServiceProviderAudioPlayer.Nozzle?>(DefaultMusicServiceProviderAudioPlayer.Nozzle::class.java, emptySet(), "nozzle")
        this.nullableNozzleAdapter = nullableNozzleAdapter
        val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "score")
        this.nullableDoubleAdapter = nullableDoubleAdapter
        val nullableListOfSongWriterAdapter = moshi.adapter<List<DefaultMusicServiceProviderAudioPlayer.SongWriter>?>(Types.newParameterizedType(List::class.java, DefaultMusicServiceProviderAudioPlayer.SongWriter::class.java), emptySet(), "songwriters")
        this.nullableListOfSongWriterAdapter = nullableListOfSongWriterAdapter
        val nullableStationAdapter = moshi.adapter<DefaultMusicServiceProviderAudioPlayer.Station?>(DefaultMusicServiceProviderAudioPlayer.Station::class.java, emptySet(), "station")
        this.nullableStationAdapter = nullableStationAdapter
        // The same String class as nullableStringAdapter is requested here, and non-null values
        // are enforced in fromJson rather than by the delegate.
        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "audioItemId")
        this.stringAdapter = stringAdapter
        // Like stringAdapter, the stream delegate is fetched as plain and non-null, and its
        // results are null-checked in fromJson.
        val audioStreamAdapter = moshi.adapter<DefaultMusicServiceProviderAudioPlayer.AudioStream>(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java, emptySet(), "stream")
        this.audioStreamAdapter = audioStreamAdapter
    }

    /**
     * Any JSON key may be absent, and optional properties stay null when they are. If a key
     * repeats, its later value replaces the earlier one, because each branch simply reassigns its
     * local.
     */
    public override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.AudioItem {
        reader.beginObject()
        var isAdult: Boolean? = null
        var isRepresent: Boolean? = null
        var isStreaming: Boolean? = null
        var channelTitle: String? = null
        var bgImageUrl: String? = null
        var episodeId: String? = null
        var episodeTitle: String? = null
        var playImageUrl: String? = null
        var podcastId: String? = null
        var podcastTitle: String? = null
        var skipFullscreen: Boolean? = null
        var updatedDate: String? = null
        var album: DefaultMusicServiceProviderAudioPlayer.Album? = null
        var arrangers: List<DefaultMusicServiceProviderAudioPlayer.Arranger>? = null
        var artists: List<DefaultMusicServiceProviderAudioPlayer.Artist>? = null
        var discNo: Int? = null
        var hasLyrics: Boolean? = null
        var hasNaverSyncLyrics: Boolean? = null
        var hasVideo: Boolean? = null
        var id: String? = null
        var lyricists: List<DefaultMusicServiceProviderAudioPlayer.Lyricist>? = null
        var lyrics: String? = null
        var naverSyncLyrics: String? = null
        var nozzle: DefaultMusicServiceProviderAudioPlayer.Nozzle? = null
        var rs: String? = null
        var score: Double? = null
        var songwriters: List<DefaultMusicServiceProviderAudioPlayer.SongWriter>? = null
        var station: DefaultMusicServiceProviderAudioPlayer.Station? = null
        var title: String? = null
        var totalArtistCount: Int? = null
        var trackId: String? = null
        var trackNo: Int? = null
        var url: String? = null
        var artImageUrl: String? = null
        var audioItemId: String? = null
        var headerText: String? = null
        var stream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null
        var titleText: String? = null
        var titleSubText1: String? = null
        var titleSubText2: String? = null
        var type: String? = null
        // hasNext turns false at the closing brace, so the loop reads exactly the members of this
        // one object.
        while (reader.hasNext()) {
            // selectName compares the next name with the options table and returns its index, or
            // -1 when the name is not in the table.
            when (reader.selectName(options)) {
            0 -> isAdult = nullableBooleanAdapter.fromJson(reader)
            1 -> isRepresent = nullableBooleanAdapter.fromJson(reader)
            2 -> isStreaming = nullableBooleanAdapter.fromJson(reader)
            3 -> channelTitle = nullableStringAdapter.fromJson(reader)
            4 -> bgImageUrl = nullableStringAdapter.fromJson(reader)
            5 -> episodeId = nullableStringAdapter.fromJson(reader)
            6 -> episodeTitle = nullableStringAdapter.fromJson(reader)
            7 -> playImageUrl = nullableStringAdapter.fromJson(reader)
            8 -> podcastId = nullableStringAdapter.fromJson(reader)
            9 -> podcastTitle = nullableStringAdapter.fromJson(reader)
            10 -> skipFullscreen = nullableBooleanAdapter.fromJson(reader)
            11 -> updatedDate = nullableStringAdapter.fromJson(reader)
            12 -> album = nullableAlbumAdapter.fromJson(reader)
            13 -> arrangers = nullableListOfArrangerAdapter.fromJson(reader)
            14 -> artists = nullableListOfArtistAdapter.fromJson(reader)
            15 -> discNo = nullableIntAdapter.fromJson(reader)
            16 -> hasLyrics = nullableBooleanAdapter.fromJson(reader)
            17 -> hasNaverSyncLyrics = nullableBooleanAdapter.fromJson(reader)
            18 -> hasVideo = nullableBooleanAdapter.fromJson(reader)
            19 -> id = nullableStringAdapter.fromJson(reader)
            20 -> lyricists = nullableListOfLyricistAdapter.fromJson(reader)
            21 -> lyrics = nullableStringAdapter.fromJson(reader)
            22 -> naverSyncLyrics = nullableStringAdapter.fromJson(reader)
            23 -> nozzle = nullableNozzleAdapter.fromJson(reader)
            24 -> rs = nullableStringAdapter.fromJson(reader)
            25 -> score = nullableDoubleAdapter.fromJson(reader)
            26 -> songwriters = nullableListOfSongWriterAdapter.fromJson(reader)
            27 -> station = nullableStationAdapter.fromJson(reader)
            28 -> title = nullableStringAdapter.fromJson(reader)
            29 -> totalArtistCount = nullableIntAdapter.fromJson(reader)
            30 -> trackId = nullableStringAdapter.fromJson(reader)
            31 -> trackNo = nullableIntAdapter.fromJson(reader)
            32 -> url = nullableStringAdapter.fromJson(reader)
            33 -> artImageUrl = nullableStringAdapter.fromJson(reader)
            // A required property that is present but explicitly null fails here with
            // unexpectedNull, naming the property and the reader's current path.
            34 -> audioItemId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
            35 -> headerText = nullableStringAdapter.fromJson(reader)
            36 -> stream = audioStreamAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("stream", "stream", reader)
            // titleSubText2 in the branch below stays nullable, even though titleText and
            // titleSubText1 are required.
            37 -> titleText = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("titleText", "titleText", reader)
            38 -> titleSubText1 = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("titleSubText1", "titleSubText1", reader)
            39 -> titleSubText2 = nullableStringAdapter.fromJson(reader)
            40 -> type = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("type", "type", reader)
            -1 -> {
                // Unknown name: skip it together with its value.
                reader.skipName()
                // skipValue discards a nested object or array whole, so an unknown key such as
                // {"extra":{"a":[1,2]}} leaves the reader at the next member.
                reader.skipValue()
            }
            }
        }
        // The object is closed before any required-property check, so a required key counts no
        // matter where it appears in the object, even last.
        reader.endObject()
        // Each check covers a key that never appeared. For {"titleText":"x"}, the read ends here
        // with missingProperty for audioItemId, the first required property checked.
        if (audioItemId == null) {
            throw Util.missingProperty("audioItemId", "audioItemId", reader)
        }
        if (stream == null) {
            throw Util.missingProperty("stream", "stream", reader)
        }
        if (titleText == null) {
            throw Util.missingProperty("titleText", "titleText", reader)
        }
        if (titleSubText1 == null) {
            throw Util.missingProperty("titleSubText1", "titleSubText1", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return DefaultMusicServiceProviderAudioPlayer.AudioItem(
            isAdult, isRepresent, isStreaming, channelTitle, bgImageUrl, episodeId, episodeTitle, playImageUrl,
            podcastId, podcastTitle, skipFullscreen, updatedDate, album, arrangers, artists, discNo, hasLyrics,
            hasNaverSyncLyrics, hasVideo, id, lyricists, lyrics, naverSyncLyrics, nozzle, rs, score, songwriters,
            station, title, totalArtistCount, trackId, trackNo, url, artImageUrl, audioItemId, headerText, stream,
            titleText, titleSubText1, titleSubText2, type
        )
    }

    /**
     * Every property is written, including those whose value is null. By Moshi's JsonWriter
     * default, a null value and its name are both left out unless the writer has serializeNulls
     * enabled.
     */
    public override fun toJson(writer: JsonWriter, value_: DefaultMusicServiceProviderAudioPlayer.AudioItem?) {
        // Nullable input is accepted only when this adapter is wrapped with nullSafe(), which
        // writes JSON null itself and never calls this method with null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, so a value read and written
        // back keeps its known keys in that order, and unknown keys are dropped.
        writer.beginObject()
        writer.name("isAdult")
        nullableBooleanAdapter.toJson(writer, value_.isAdult)
        writer.name("isRepresent")
        nullableBooleanAdapter.toJson(writer, value_.isRepresent)
        writer.name("isStreaming")
        nullableBooleanAdapter.toJson(writer, value_.isStreaming)
        writer.name("channelTitle")
        nullableStringAdapter.toJson(writer, value_.channelTitle)
        writer.name("bgImageUrl")
        nullableStringAdapter.toJson(writer, value_.bgImageUrl)
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value_.episodeId)
        writer.name("episodeTitle")
        nullableStringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("playImageUrl")
        nullableStringAdapter.toJson(writer, value_.playImageUrl)
        writer.name("podcastId")
        nullableStringAdapter.toJson(writer, value_.podcastId)
        writer.name("podcastTitle")
        nullableStringAdapter.toJson(writer, value_.podcastTitle)
        writer.name("skipFullscreen")
        nullableBooleanAdapter.toJson(writer, value_.skipFullscreen)
        writer.name("updatedDate")
        nullableStringAdapter.toJson(writer, value_.updatedDate)
        writer.name("album")
        nullableAlbumAdapter.toJson(writer, value_.album)
        writer.name("arrangers")
        nullableListOfArrangerAdapter.toJson(writer, value_.arrangers)
        writer.name("artists")
        nullableListOfArtistAdapter.toJson(writer, value_.artists)
        writer.name("discNo")
        nullableIntAdapter.toJson(writer, value_.discNo)
        writer.name("hasLyrics")
        nullableBooleanAdapter.toJson(writer, value_.hasLyrics)
        writer.name("hasNaverSyncLyrics")
        nullableBooleanAdapter.toJson(writer, value_.hasNaverSyncLyrics)
        writer.name("hasVideo")
        nullableBooleanAdapter.toJson(writer, value_.hasVideo)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("lyricists")
        nullableListOfLyricistAdapter.toJson(writer, value_.lyricists)
        writer.name("lyrics")
        nullableStringAdapter.toJson(writer, value_.lyrics)
        writer.name("naverSyncLyrics")
        nullableStringAdapter.toJson(writer, value_.naverSyncLyrics)
        writer.name("nozzle")
        nullableNozzleAdapter.toJson(writer, value_.nozzle)
        writer.name("rs")
        nullableStringAdapter.toJson(writer, value_.rs)
        writer.name("score")
        nullableDoubleAdapter.toJson(writer, value_.score)
        writer.name("songwriters")
        nullableListOfSongWriterAdapter.toJson(writer, value_.songwriters)
        writer.name("station")
        nullableStationAdapter.toJson(writer, value_.station)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("totalArtistCount")
        nullableIntAdapter.toJson(writer, value_.totalArtistCount)
        writer.name("trackId")
        nullableStringAdapter.toJson(writer, value_.trackId)
        writer.name("trackNo")
        nullableIntAdapter.toJson(writer, value_.trackNo)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("artImageUrl")
        nullableStringAdapter.toJson(writer, value_.artImageUrl)
        writer.name("audioItemId")
        // audioItemId, stream, titleText, titleSubText1 and type go through the non-null delegates
        // because AudioItem declares them non-null.
        stringAdapter.toJson(writer, value_.audioItemId)
        writer.name("headerText")
        nullableStringAdapter.toJson(writer, value_.headerText)
        writer.name("stream")
        // The nested stream object is written by its own adapter, which ends before the next name
        // is written.
        audioStreamAdapter.toJson(writer, value_.stream)
        writer.name("titleText")
        stringAdapter.toJson(writer, value_.titleText)
        writer.name("titleSubText1")
        stringAdapter.toJson(writer, value_.titleSubText1)
        writer.name("titleSubText2")
        nullableStringAdapter.toJson(writer, value_.titleSubText2)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Describes the adapter by the type it handles, which makes it easy to identify when printed.
     */
    public override fun toString(): String {
        // The initial capacity of 70 fits the result exactly: 21 characters for
        // "GeneratedJsonAdapter(", 48 for the type name and 1 for the closing parenthesis.
        val sb = StringBuilder(70)
        sb.append("GeneratedJsonAdapter(")
        sb.append("DefaultMusicServiceProviderAudioPlayer.AudioItem")
        sb.append(')')
        return sb.toString()
    }
}
