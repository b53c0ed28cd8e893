/*
 * Declares the payloads of the TemplateRuntime namespace: a player-info render payload with its
 * nested items, controls, lyrics and provider, plus token-keyed command, update and show or hide
 * payloads. RenderPlayerInfoDataModel holds a list of PlayableItem, and each item may carry its
 * own controls and lyrics, so one payload nests value objects two levels deep. Unlike the System
 * and Telephone payloads, the data type is not uniform. The Favorite, Like, Unfavorite and Unlike
 * command payloads and RequestPlayerInfoDataModel report Event, while all the rest report
 * Directive. No payload here is conversational.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the TemplateRuntime namespace. Each class with @JsonClass is read and written by its
 * checked-in TemplateRuntime_<Name>JsonAdapter.
 */
class TemplateRuntime {
    companion object {
        /**
         * Inlined into callers at compile time, so a changed value only reaches recompiled code.
         */
        const val NameSpace = "TemplateRuntime"
    }

    /**
     * All four fields are required. type and name are plain Strings rather than the Name enum, so
     * a control name outside that enum still deserializes. enabled and selected are independent
     * flags.
     */
    @JsonClass(generateAdapter = true)
    data class Control(
        val type: String,
        val name: String,
        val enabled: Boolean,
        val selected: Boolean
    ) : JsonParcelable() {
        /**
         * The nested value objects each carry their own creator, built from their own Class
         * object.
         */
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Control::class.java)
        }


        /**
         * The control names this client acts on.
         */
        enum class Name {
            /**
             * Enum.valueOf is case sensitive, so if Control.name is converted with it, only the
             * exact strings NEXT and PREVIOUS succeed and any other value throws
             * IllegalArgumentException.
             */
            NEXT,
            PREVIOUS
        }
    }

    /**
     * Tagged Directive, while LikeCommandIssuedDataModel, which has the same single token field,
     * is tagged Event.
     */
    @JsonClass(generateAdapter = true)
    data class DislikeCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DislikeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * It shares the single token field with the other command payloads but differs from them by
     * class. Payloads built from the same token therefore never compare equal across classes.
     */
    @JsonClass(generateAdapter = true)
    data class FavoriteCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Returns Event rather than Directive. The same holds for the Like, Unfavorite and Unlike
         * command payloads and for RequestPlayerInfoDataModel.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FavoriteCommandIssuedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LikeCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Event, like the Favorite variant, whereas the Dislike and Undislike variants return
         * Directive.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LikeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * format is required. data and url are both nullable, so the type allows a lyric with inline
     * text, with a link, with both or with neither.
     */
    @JsonClass(generateAdapter = true)
    data class Lyric(
        val format: String,
        val data: String?,
        val url: String?
    ) : JsonParcelable() {
        /**
         * Lyric instances are held in PlayableItem.lyricList.
         */
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Lyric::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class MoreCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MoreCommandIssuedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class PlayableItem(
        val artImageUrl: String?,
        val headerText: String?,
        val titleText: String,
        val titleSubText1: String,
        val titleSubText2: String?,
        val showAdultIcon: Boolean,
        val token: String,
        val isLive: Boolean?,
        @Json(name = "controls") val controlList: List<TemplateRuntime.Control>?,
        @Json(name = "lyrics") val lyricList: List<TemplateRuntime.Lyric>?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayableItem::class.java)
        }
    }

    /**
     * Only name is required, and the two logo URLs are nullable and independent of each other.
     */
    @JsonClass(generateAdapter = true)
    data class Provider(
        val name: String,
        val logoUrl: String?,
        val smallLogoUrl: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Provider::class.java)
        }
    }

    /**
     * Both bounds are nullable and are not checked against each other here, so a Range with both
     * values null can be built.
     */
    @JsonClass(generateAdapter = true)
    data class Range(
        val before: Int?,
        val after: Int?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Range::class.java)
        }
    }

    /**
     * The top-level controls list is non-null here, whereas each PlayableItem's controls are
     * nullable. provider may be null, and playableItems may be an empty list. The key controls is
     * mapped to controlList the same way as in PlayableItem.
     */
    @JsonClass(generateAdapter = true)
    data class RenderPlayerInfoDataModel(
        val displayType: String,
        val playerId: String,
        val playableItems: List<TemplateRuntime.PlayableItem>,
        @Json(name = "controls") val controlList: List<TemplateRuntime.Control>,
        val provider: TemplateRuntime.Provider?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Directive, although RequestPlayerInfoDataModel in the same namespace is tagged Event.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderPlayerInfoDataModel::class.java)
        }
    }

    /**
     * Carries only the token, with no lyric content.
     */
    @JsonClass(generateAdapter = true)
    data class ReportLyricsDisplayedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportLyricsDisplayedDataModel::class.java)
        }
    }

    /**
     * Only token is required. range and playerId may be null, so the payload can name a token
     * without bounds or a player.
     */
    @JsonClass(generateAdapter = true)
    data class RequestPlayerInfoDataModel(
        val token: String,
        val range: TemplateRuntime.Range?,
        val playerId: String?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Event, the only request payload in this namespace with that tag.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestPlayerInfoDataModel::class.java)
        }
    }

    /**
     * playerId is required here, unlike in RequestPlayerItemUpdateDataModel, where it is nullable.
     * removeTokens is a non-null list of token Strings.
     */
    @JsonClass(generateAdapter = true)
    data class RequestPlayerItemDeleteDataModel(
        val playerId: String,
        val removeTokens: List<String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestPlayerItemDeleteDataModel::class.java)
        }
    }

    /**
     * All three String fields are nullable, and only updateTokens must be present.
     */
    @JsonClass(generateAdapter = true)
    data class RequestPlayerItemUpdateDataModel(
        val playerId: String?,
        val startPivotToken: String?,
        val endPivotToken: String?,
        val updateTokens: List<String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestPlayerItemUpdateDataModel::class.java)
        }
    }

    /**
     * Carries a token, unlike the field-less ShowLyricsDataModel further down. The two are
     * different classes and never compare equal.
     */
    @JsonClass(generateAdapter = true)
    data class ShowLyricsCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowLyricsCommandIssuedDataModel::class.java)
        }
    }

    /**
     * Token-carrying counterpart of the field-less ShowPlaylistDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class ShowPlaylistCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowPlaylistCommandIssuedDataModel::class.java)
        }
    }

    /**
     * Directive, matching DislikeCommandIssuedDataModel rather than the Event-tagged Unlike and
     * Unfavorite payloads.
     */
    @JsonClass(generateAdapter = true)
    data class UndislikeCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UndislikeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * Event, the same as FavoriteCommandIssuedDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class UnfavoriteCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnfavoriteCommandIssuedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UnlikeCommandIssuedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnlikeCommandIssuedDataModel::class.java)
        }
    }

    /**
     * A token plus a required Boolean. Because the Boolean is non-null, a missing value cannot be
     * represented as null.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateDislikeDataModel(
        val token: String,
        val dislike: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDislikeDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateFavoriteDataModel(
        val token: String,
        val favorite: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateFavoriteDataModel::class.java)
        }
    }

    /**
     * Same shape as UpdateDislikeDataModel and UpdateFavoriteDataModel, differing only in the name
     * of its Boolean field.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateLikeDataModel(
        val token: String,
        val like: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateLikeDataModel::class.java)
        }
    }


    /**
     * The field-less payloads from here on are plain classes with no JSON fields, identity-based
     * equality and a fixed toString.
     */
    class ExpectRequestPlayerInfoDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * The hand-written text carries the TemplateRuntime prefix and must be changed along with
         * any rename.
         */
        override fun toString(): String = "TemplateRuntime.ExpectRequestPlayerInfoDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectRequestPlayerInfoDataModel::class.java)
        }
    }

    /**
     * Counterpart of ShowLyricsDataModel. Neither carries data, so only the class tells them
     * apart.
     */
    class HideLyricsDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "TemplateRuntime.HideLyricsDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HideLyricsDataModel::class.java)
        }
    }

    /**
     * Counterpart of ShowPlaylistDataModel, with no token or player identifier.
     */
    class HidePlaylistDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "TemplateRuntime.HidePlaylistDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HidePlaylistDataModel::class.java)
        }
    }

    /**
     * Field-less, unlike ShowLyricsCommandIssuedDataModel, which carries a token.
     */
    class ShowLyricsDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "TemplateRuntime.ShowLyricsDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowLyricsDataModel::class.java)
        }
    }

    class ShowPlaylistDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "TemplateRuntime.ShowPlaylistDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowPlaylistDataModel::class.java)
        }
    }
}
