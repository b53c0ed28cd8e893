/*
 * Declares the payload models of a second namespace in four kinds: data classes that Moshi maps to
 * and from JSON, nested helper types used only as fields or list elements, field-less payload
 * classes that carry nothing but their type, and two data classes that hold raw payload JSON as a
 * string. Every payload implements PelveniaPayload, reports Directive or Event from
 * getPelveniaDataType and returns false from isConversation. DisplayStateDataModel and
 * LocationDataModel also implement ContextPayload. Every nested class exposes a static CREATOR
 * built from its own class literal.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Pelvenia namespace. Each class with @JsonClass is read and written by its
 * checked-in Pelvenia_<Name>JsonAdapter.
 */
class Pelvenia {
    companion object {
        const val NameSpace = "Pelvenia"
    }

    /**
     * A Directive with a single required token. {"token":"t1"} reads as
     * ActionRequestedDataModel("t1"), while {} or a null token fails the read instead of producing
     * a model.
     */
    @JsonClass(generateAdapter = true)
    data class ActionRequestedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Each getPelveniaDataType in this file returns a constant for its class, so a model's
         * type never depends on its field values.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionRequestedDataModel::class.java)
        }
    }

    /**
     * Both fields are required strings. For example, {"content":"buy milk","id":"m1"} gives
     * content "buy milk" and id "m1".
     */
    @JsonClass(generateAdapter = true)
    data class AddMemoDataModel(
        val content: String,
        val id: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AddMemoDataModel::class.java)
        }
    }

    /**
     * Has the same fields as AddMemoDataModel, but a data class's equals also checks the class. An
     * AddMemo and an AddReminder holding equal values are therefore unequal.
     */
    @JsonClass(generateAdapter = true)
    data class AddReminderDataModel(
        val content: String,
        val id: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AddReminderDataModel::class.java)
        }
    }

    /**
     * content is the only optional field. {"id":"s1","period":"p","scheduledTime":"t"} reads with
     * content null, while an absent id, period or scheduledTime fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class AddScheduleDataModel(
        val content: String?,
        val id: String,
        val period: String,
        val scheduledTime: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AddScheduleDataModel::class.java)
        }
    }

    /**
     * A Directive carrying one required voiceType string; no set of allowed values is checked
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class AssistantDataModel(
        val voiceType: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AssistantDataModel::class.java)
        }
    }

    /**
     * period and scheduledTime are kept as raw strings, with no parsing or validation in this
     * class. The Count, Delete and Get schedule models share this exact shape and differ only by
     * class.
     */
    @JsonClass(generateAdapter = true)
    data class CountScheduleDataModel(
        val period: String,
        val scheduledTime: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CountScheduleDataModel::class.java)
        }
    }

    /**
     * Matches CountScheduleDataModel field for field, so the JSON alone cannot tell the two apart.
     * The class an adapter is requested for decides which one an object becomes.
     */
    @JsonClass(generateAdapter = true)
    data class DeleteScheduleDataModel(
        val period: String,
        val scheduledTime: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteScheduleDataModel::class.java)
        }
    }

    /**
     * An Event that is also a ContextPayload. The top-level token and each element's token share
     * the nested Token type. displayElements must be present but may be empty, and foreground may
     * be absent. For example,
     * {"token":{"type":"a","value":"b"},"orientation":"o","displayElements":[]} reads with an
     * empty list and foreground null.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayStateDataModel(
        val token: Pelvenia.DisplayStateDataModel.Token,
        val orientation: String,
        val displayElements: List<Pelvenia.DisplayStateDataModel.DisplayElement>,
        val foreground: Pelvenia.DisplayStateDataModel.Foreground?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayStateDataModel::class.java)
        }

        /**
         * Not a payload. Each entry of displayElements wraps exactly one required Token.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayElement(
            val token: Pelvenia.DisplayStateDataModel.Token
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(DisplayElement::class.java)
            }
        }

        /**
         * type is required; applicationId and applicationState are optional, so {"type":"x"} reads
         * with both as null.
         */
        @JsonClass(generateAdapter = true)
        data class Foreground(
            val type: String,
            val applicationId: String?,
            val applicationState: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Foreground::class.java)
            }
        }

        /**
         * Both type and value are required. An object missing either one fails the read of the
         * enclosing DisplayStateDataModel, not just this token.
         */
        @JsonClass(generateAdapter = true)
        data class Token(
            val type: String,
            val value: String
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Token::class.java)
            }
        }
    }

    /**
     * ExtensionStartRequested, ExtensionFinishRequested, StartExtension and FinishExtension each
     * hold one required extension string, and all four are Directives. Only the class separates
     * them.
     */
    @JsonClass(generateAdapter = true)
    data class ExtensionFinishRequestedDataModel(
        val extension: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExtensionFinishRequestedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ExtensionStartRequestedDataModel(
        val extension: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExtensionStartRequestedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class FinishExtensionDataModel(
        val extension: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FinishExtensionDataModel::class.java)
        }
    }

    /**
     * Both flags are required JSON booleans. A missing flag, or a quoted "true", fails the read
     * rather than defaulting to false.
     */
    @JsonClass(generateAdapter = true)
    data class FreetalkStateDataModel(
        val foreground: Boolean,
        val reprompt: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FreetalkStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetScheduleDataModel(
        val period: String,
        val scheduledTime: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetScheduleDataModel::class.java)
        }
    }

    /**
     * Carries the same single delegationId as ProcessDelegatedEventDataModel, but reports
     * Directive where that one reports Event.
     */
    @JsonClass(generateAdapter = true)
    data class HandleDelegatedEventDataModel(
        val delegationId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleDelegatedEventDataModel::class.java)
        }
    }

    /**
     * description is optional, so an empty object {} is a valid payload with description null.
     */
    @JsonClass(generateAdapter = true)
    data class HandleUnsupportedFeatureDataModel(
        val description: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleUnsupportedFeatureDataModel::class.java)
        }
    }

    /**
     * slots maps names to strings, and an empty object gives an empty map. For example,
     * {"extension":"e","intent":"i","slots":{"date":"today"}} gives one entry, date to today.
     * Moshi's map reading rejects a key that appears twice in the same object.
     */
    @JsonClass(generateAdapter = true)
    data class IntentRequestedDataModel(
        val extension: String,
        val intent: String,
        val slots: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IntentRequestedDataModel::class.java)
        }
    }

    /**
     * targets must be present, and its elements use the nested Target type.
     * {"targets":[{"uri":"u","title":"t"}]} gives one Target whose four optional fields are null.
     */
    @JsonClass(generateAdapter = true)
    data class LaunchURIDataModel(
        val targets: List<Pelvenia.LaunchURIDataModel.Target>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LaunchURIDataModel::class.java)
        }

        /**
         * Not a payload. uri and title are required, while iconImageUrl, marketUrl, packageName
         * and description may each be absent and then read as null.
         */
        @JsonClass(generateAdapter = true)
        data class Target(
            val uri: String,
            val title: String,
            val iconImageUrl: String?,
            val marketUrl: String?,
            val packageName: String?,
            val description: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Target::class.java)
            }
        }
    }

    /**
     * An Event that is also a ContextPayload. latitude, longitude and refreshedAt are strings, and
     * this class does no numeric parsing or range check on them.
     */
    @JsonClass(generateAdapter = true)
    data class LocationDataModel(
        val latitude: String,
        val longitude: String,
        val refreshedAt: String
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LocationDataModel::class.java)
        }
    }

    /**
     * Not a payload but the element type of RenderMemoListDataModel. All three fields, timestamp
     * included, are required strings.
     */
    @JsonClass(generateAdapter = true)
    data class Memo(
        val content: String,
        val id: String,
        val timestamp: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Memo::class.java)
        }
    }

    /**
     * An Event with a nullable id and a required token. MusicLikeTrackRequestedDataModel has the
     * same fields and type, so only the class marks dislike versus like.
     */
    @JsonClass(generateAdapter = true)
    data class MusicDislikeTrackRequestedDataModel(
        val id: String?,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Reports Event, although the similarly named MusicTrackLikeUpdatedDataModel reports
         * Directive.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicDislikeTrackRequestedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class MusicLikeTrackRequestedDataModel(
        val id: String?,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicLikeTrackRequestedDataModel::class.java)
        }
    }

    /**
     * An Event. p3TapNextCursor is a different JSON key from the p3TapCursor of
     * MusicSpeakerPlaylistRequestedDataModel, so neither class reads the other's cursor.
     */
    @JsonClass(generateAdapter = true)
    data class MusicLoadMoreRequestedDataModel(
        val p3TapId: String,
        val p3TapNextCursor: String,
        val source: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicLoadMoreRequestedDataModel::class.java)
        }
    }

    /**
     * A Directive whose three strings are all required; an object missing queryType fails the
     * read.
     */
    @JsonClass(generateAdapter = true)
    data class MusicSimilarlyPlayRequestedDataModel(
        val entityType: String,
        val entityId: String,
        val queryType: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicSimilarlyPlayRequestedDataModel::class.java)
        }
    }

    /**
     * Reports Directive, unlike the load-more Event above, and has no source field.
     */
    @JsonClass(generateAdapter = true)
    data class MusicSpeakerPlaylistRequestedDataModel(
        val p3TapId: String,
        val p3TapCursor: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicSpeakerPlaylistRequestedDataModel::class.java)
        }
    }

    /**
     * stationId may be absent or null, but musicQuery may not. For example, {"musicQuery":"jazz"}
     * reads with stationId null.
     */
    @JsonClass(generateAdapter = true)
    data class MusicStationPlayRequestedDataModel(
        val stationId: String?,
        val musicQuery: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicStationPlayRequestedDataModel::class.java)
        }
    }

    /**
     * Holds the same id and token as the like and dislike Events plus a required liked flag, but
     * reports Directive.
     */
    @JsonClass(generateAdapter = true)
    data class MusicTrackLikeUpdatedDataModel(
        val id: String?,
        val token: String,
        val liked: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MusicTrackLikeUpdatedDataModel::class.java)
        }
    }

    /**
     * The JSON key is list. For example, {"list":[{"name":"A"}]} gives an addressList with one
     * Address named "A".
     */
    @JsonClass(generateAdapter = true)
    data class PhoneBookUpdateRequestedDataModel(
        @Json(name = "list") val addressList: List<Pelvenia.PhoneBookUpdateRequestedDataModel.Address>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PhoneBookUpdateRequestedDataModel::class.java)
        }

        /**
         * Not a payload; an element that holds one required name.
         */
        @JsonClass(generateAdapter = true)
        data class Address(
            val name: String
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Address::class.java)
            }
        }
    }

    /**
     * callee is required. The JSON key searchResult fills searchResultList, and each element needs
     * both name and tel.
     */
    @JsonClass(generateAdapter = true)
    data class PhoneCallDataModel(
        val callee: String,
        @Json(name = "searchResult") val searchResultList: List<Pelvenia.PhoneCallDataModel.SearchResult>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PhoneCallDataModel::class.java)
        }

        /**
         * tel is kept as a plain string, with no format check in this class.
         */
        @JsonClass(generateAdapter = true)
        data class SearchResult(
            val name: String,
            val tel: String
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(SearchResult::class.java)
            }
        }
    }

    /**
     * A Directive carrying only the callee string, which PhoneCallDataModel also holds.
     */
    @JsonClass(generateAdapter = true)
    data class PhoneCallReadyDataModel(
        val callee: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PhoneCallReadyDataModel::class.java)
        }
    }

    /**
     * Used both as its own Directive and as the element type of SavedPlaceDataModel.places, so
     * each listed place must carry all four required fields.
     */
    @JsonClass(generateAdapter = true)
    data class PlaceDataModel(
        val latitude: String,
        val longitude: String,
        val refreshedAt: String,
        val name: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlaceDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProcessDelegatedEventDataModel(
        val delegationId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ProcessDelegatedEventDataModel::class.java)
        }
    }

    /**
     * Not a payload but the element type of RenderReminderListDataModel; done must be a JSON
     * boolean.
     */
    @JsonClass(generateAdapter = true)
    data class Reminder(
        val content: String,
        val id: String,
        val done: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Reminder::class.java)
        }
    }

    /**
     * The JSON key is memo while the property is memos. {"memo":[]} reads as an empty list, and a
     * missing memo key fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class RenderMemoListDataModel(
        @Json(name = "memo") val memos: List<Pelvenia.Memo>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderMemoListDataModel::class.java)
        }
    }

    /**
     * Mirrors RenderMemoListDataModel, with the key reminder filling reminders.
     */
    @JsonClass(generateAdapter = true)
    data class RenderReminderListDataModel(
        @Json(name = "reminder") val reminders: List<Pelvenia.Reminder>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderReminderListDataModel::class.java)
        }
    }

    /**
     * Its list elements are SuggestionItemWithRenderSuggestion, not the SuggestionItem that
     * Suggestion uses; referenceId may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class RenderSuggestionDataModel(
        val suggestions: List<Pelvenia.SuggestionItemWithRenderSuggestion>,
        val referenceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderSuggestionDataModel::class.java)
        }
    }

    /**
     * A Directive with one required text string.
     */
    @JsonClass(generateAdapter = true)
    data class RenderTextDataModel(
        val text: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderTextDataModel::class.java)
        }
    }

    /**
     * A Directive with one required target string; no check on which targets exist is made here.
     */
    @JsonClass(generateAdapter = true)
    data class RequestScreenDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestScreenDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestSuggestionDataModel(
        @Json(name = "interface") val interfaceField: String,
        val query: String?,
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestSuggestionDataModel::class.java)
        }
    }

    /**
     * places must be present; an empty array gives an empty list of PlaceDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class SavedPlaceDataModel(
        val places: List<Pelvenia.PlaceDataModel>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SavedPlaceDataModel::class.java)
        }
    }

    /**
     * itemIndex is read as an Int, so a fractional value such as 1.5 fails the read. Nothing here
     * checks that the index is non-negative or within any list.
     */
    @JsonClass(generateAdapter = true)
    data class SelectItemModel(
        val itemIndex: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SelectItemModel::class.java)
        }
    }

    /**
     * receiver and content are both required strings, with no format check in this class.
     */
    @JsonClass(generateAdapter = true)
    data class SendSmsDataModel(
        val receiver: String,
        val content: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SendSmsDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StartExtensionDataModel(
        val extension: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartExtensionDataModel::class.java)
        }
    }

    /**
     * Not a payload. label, query and meta are all required, so an item missing meta fails the
     * read of the whole Suggestion.
     */
    @JsonClass(generateAdapter = true)
    data class SuggestionItem(
        val label: String,
        val query: String,
        val meta: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SuggestionItem::class.java)
        }
    }

    /**
     * Adds a required type and optional url, area and index to the SuggestionItem fields; index is
     * a string, not a number.
     */
    @JsonClass(generateAdapter = true)
    data class SuggestionItemWithRenderSuggestion(
        val type: String,
        val label: String,
        val query: String,
        val meta: String,
        val url: String?,
        val area: String?,
        val index: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SuggestionItemWithRenderSuggestion::class.java)
        }
    }

    /**
     * Not a payload. selected is one required SuggestionItem, and suggestions is a required list
     * of them that may be empty.
     */
    @JsonClass(generateAdapter = true)
    data class Suggestion(
        val selected: Pelvenia.SuggestionItem,
        val suggestions: List<Pelvenia.SuggestionItem>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Suggestion::class.java)
        }
    }

    /**
     * All four fields are required. A missing waveDeviceId fails the read here, even though
     * VoiceMessageDataModel treats it as optional.
     */
    @JsonClass(generateAdapter = true)
    data class TextMessageDataModel(
        val targetClientId: String,
        val targetDeviceId: String,
        val waveDeviceId: String,
        val textMessage: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TextMessageDataModel::class.java)
        }
    }

    /**
     * Both fields are optional, so {} reads as a VoiceMessageDataModel with two nulls.
     */
    @JsonClass(generateAdapter = true)
    data class VoiceMessageDataModel(
        val deviceId: String?,
        val waveDeviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VoiceMessageDataModel::class.java)
        }
    }


    class GetMemoDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Without this override, toString would print the class name with a hash code; the fixed
         * text matches data-class style output.
         */
        override fun toString(): String = "Pelvenia.GetMemoDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetMemoDataModel::class.java)
        }
    }

    class DeleteMemoDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.DeleteMemoDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteMemoDataModel::class.java)
        }
    }

    class GetReminderDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.GetReminderDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetReminderDataModel::class.java)
        }
    }

    class DeleteReminderDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.DeleteReminderDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteReminderDataModel::class.java)
        }
    }

    /**
     * Field-less like the others, so every instance has the same content and only instance
     * identity differs.
     */
    class ExpectLoginModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.ExpectLoginModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectLoginModel::class.java)
        }
    }

    /**
     * Carries no error code or message, since no fields are read or kept.
     */
    class HandleErrorDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.HandleErrorDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleErrorDataModel::class.java)
        }
    }

    class HandleGuideDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.HandleGuideDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleGuideDataModel::class.java)
        }
    }

    class HelloDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.HelloDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HelloDataModel::class.java)
        }
    }

    class HelpDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.HelpDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HelpDataModel::class.java)
        }
    }

    class KeepRoutineDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.KeepRoutineDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(KeepRoutineDataModel::class.java)
        }
    }

    /**
     * NextPageDataModel and PreviousPageDataModel carry no page number or cursor; the class alone
     * marks the direction.
     */
    class NextPageDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.NextPageDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NextPageDataModel::class.java)
        }
    }

    class PreviousPageDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Pelvenia.PreviousPageDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PreviousPageDataModel::class.java)
        }
    }

    /**
     * A RenderTemplate directive, kept as its raw payload JSON for the view that renders it.
     */
    data class RenderTemplateDataModel(
        val payloadData: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Data-class equality compares the raw string exactly. The same JSON with a different key
         * order or spacing, such as {"a":1,"b":2} and {"b":2,"a":1}, compares unequal.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderTemplateDataModel::class.java)
        }
    }

    /**
     * A RenderHistory directive, kept as its raw payload JSON for the view that renders it.
     */
    data class RenderHistoryDataModel(
        val payloadData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderHistoryDataModel::class.java)
        }
    }
}
