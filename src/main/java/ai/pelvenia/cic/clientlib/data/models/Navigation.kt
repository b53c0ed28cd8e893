/*
 * Defines the navigation payloads: route, guide-volume, search, alarm, turn-list, location, risk
 * and traffic directives, most of which carry an opaque serviceData string. A StateModel event
 * reports guidance state using nested PlaceObject entries. StateModel is the only type here that
 * reports Event and implements ContextPayload; every other PelveniaPayload reports a
 * non-conversation Directive. Whether serviceData is nullable varies from type to type, and that
 * decides whether Moshi accepts JSON that omits it. Three directives with no fields close the
 * file, each with fixed toString text.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Navigation namespace. Each class with @JsonClass is read and written by its
 * checked-in Navigation_<Name>JsonAdapter.
 */
class Navigation {
    companion object {
        const val NameSpace = "Navigation"
    }

    /**
     * Holds only the interval; ReportStateModel below adds an optional serviceData.
     * intervalInSeconds has no lower bound here, so 0 or a negative value is read unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectedReportStateModel(
        val intervalInSeconds: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectedReportStateModel::class.java)
        }
    }

    /**
     * serviceData is nullable, so {} decodes to FindRouteModel(serviceData = null). SearchModel,
     * ShowRouteModel, UpdateDrivingInfoModel, UpdateRiskInfoModel, UpdateRouteModel and
     * UpdateTrafficInfoModel follow the same rule. HideTurnListModel, SetAlarmModel,
     * ShowTurnListModel and UpdateCurrentLocationModel require serviceData.
     */
    @JsonClass(generateAdapter = true)
    data class FindRouteModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FindRouteModel::class.java)
        }
    }

    /**
     * serviceData is required, so {} fails with a Moshi JsonDataException, unlike FindRouteModel.
     */
    @JsonClass(generateAdapter = true)
    data class HideTurnListModel(
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HideTurnListModel::class.java)
        }
    }

    /**
     * ReportArrivedModel, RouteFinishedModel and RouteStartedModel share this
     * token-plus-serviceData shape, with both fields required. Equality also compares the class,
     * so equal fields in two of them still compare unequal.
     */
    @JsonClass(generateAdapter = true)
    data class ReportArrivedModel(
        val token: String,
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportArrivedModel::class.java)
        }
    }

    /**
     * Same interval as ExpectedReportStateModel, plus a serviceData that may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ReportStateModel(
        val intervalInSeconds: Int,
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportStateModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RouteFinishedModel(
        val token: String,
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RouteFinishedModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RouteStartedModel(
        val token: String,
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RouteStartedModel::class.java)
        }
    }

    /**
     * name and type are required; poiId, categoryId and userLocationId are each null when absent.
     * Unlike most types in this file, it has no serviceData.
     */
    @JsonClass(generateAdapter = true)
    data class SearchCommandIssuedModel(
        val name: String,
        val type: String,
        val poiId: String?,
        val categoryId: String?,
        val userLocationId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SearchCommandIssuedModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SearchModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SearchModel::class.java)
        }
    }

    /**
     * Required serviceData, like HideTurnListModel.
     */
    @JsonClass(generateAdapter = true)
    data class SetAlarmModel(
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetAlarmModel::class.java)
        }
    }

    /**
     * volume is a plain Int, and its range is not checked here.
     */
    @JsonClass(generateAdapter = true)
    data class SetGuideVolumeModel(
        val volume: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetGuideVolumeModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ShowRouteModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowRouteModel::class.java)
        }
    }

    /**
     * Same required-serviceData shape as HideTurnListModel, but a distinct class.
     */
    @JsonClass(generateAdapter = true)
    data class ShowTurnListModel(
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowTurnListModel::class.java)
        }
    }

    /**
     * Only guideInProgress and serviceData are required. The other four fields are nullable, so
     * JSON carrying just those two fields decodes with departure, destinations, enabledModes and
     * guideVolume all null. destinations keeps the JSON order.
     */
    @JsonClass(generateAdapter = true)
    data class StateModel(
        val guideInProgress: Boolean,
        val serviceData: String,
        val departure: Navigation.StateModel.PlaceObject?,
        val destinations: List<Navigation.StateModel.PlaceObject>?,
        val enabledModes: List<String>?,
        val guideVolume: Device.Volume?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        /**
         * This is the only Event in this file, and it matches the ContextPayload marker on the
         * class.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StateModel::class.java)
        }

        /**
         * latitude and longitude are kept as text. Moshi's String reading also accepts a JSON
         * number, so 37.5 arrives as "37.5", while null or a missing value fails the read. name
         * and timeAtPlace may be null.
         */
        @JsonClass(generateAdapter = true)
        data class PlaceObject(
            val name: String?,
            val latitude: String,
            val longitude: String,
            val timeAtPlace: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(PlaceObject::class.java)
            }
        }
    }

    /**
     * TurnOffModel and TurnOnModel share one required target string and differ only by class.
     */
    @JsonClass(generateAdapter = true)
    data class TurnOffModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TurnOnModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnModel::class.java)
        }
    }

    /**
     * Unlike the other Update* models, this one requires serviceData.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateCurrentLocationModel(
        val serviceData: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateCurrentLocationModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateDrivingInfoModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDrivingInfoModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateRiskInfoModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateRiskInfoModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateRouteModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateRouteModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateTrafficInfoModel(
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateTrafficInfoModel::class.java)
        }
    }


    class CancelRouteModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Returns the same text for every instance, in the Name() style of the data classes'
         * generated toString.
         */
        override fun toString(): String = "Navigation.CancelRouteModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelRouteModel::class.java)
        }
    }

    class MuteGuideAudioModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Navigation.MuteGuideAudioModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MuteGuideAudioModel::class.java)
        }
    }

    class UnmuteGuideAudioModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Navigation.UnmuteGuideAudioModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnmuteGuideAudioModel::class.java)
        }
    }
}
