/*
 * Declares the Moshi payload models of the Alerts namespace: directives that set, delete, stop,
 * clear, get or synchronize alerts, and events that report alert starts and stops, results of
 * those directives and the alert state. Each payload model tells through getPelveniaDataType
 * whether it is a directive or an event, and every payload model here returns false from
 * isConversation. AlertInfo and Asset have no data type and serve as fields of the other models.
 * Each class exposes its own static CREATOR for Android's Parcelable lookup.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Alerts namespace. Each class with @JsonClass is read and written by its
 * checked-in Alerts_<Name>JsonAdapter.
 */
class Alerts {
    companion object {
        /**
         * Equals the value of PelveniaNamespace.Alerts, so the two can be compared as strings.
         */
        const val NameSpace = "Alerts"
    }

    /**
     * Has the same six fields as SetAlertDataModel and is one entry of the lists in
     * AlertsStateDataModel and SynchronizeAlertDataModel. Moshi fails to read an entry that lacks
     * scheduledTime, token or type, while assets, assetPlayOrder and label may be absent and then
     * read as null.
     */
    @JsonClass(generateAdapter = true)
    data class AlertInfo(
        val scheduledTime: String,
        val token: String,
        val type: String,
        val assets: List<Alerts.Asset>?,
        @Json(name = "assetPlayOrder") val assetPlayOrders: List<String>?,
        val label: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AlertInfo::class.java)
        }
    }

    /**
     * An event carrying one alert's type and token; AlertStoppedDataModel below has the same
     * shape.
     */
    @JsonClass(generateAdapter = true)
    data class AlertStartedDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AlertStartedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class AlertStoppedDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AlertStoppedDataModel::class.java)
        }
    }

    /**
     * Serves both as an event payload and, through ContextPayload, as context. Unlike
     * SynchronizeAlertDataModel, both lists are required here, so having no alerts can only be
     * expressed as an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class AlertsStateDataModel(
        val allAlerts: List<Alerts.AlertInfo>,
        val activeAlerts: List<Alerts.AlertInfo>
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AlertsStateDataModel::class.java)
        }
    }

    /**
     * Both fields are required, so Moshi rejects an asset entry that lacks its id or url.
     */
    @JsonClass(generateAdapter = true)
    data class Asset(
        val assetId: String,
        val url: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Asset::class.java)
        }
    }

    /**
     * Carries only the alert type and no token; ClearAlertFailedDataModel and
     * ClearAlertSucceededDataModel have this same single field.
     */
    @JsonClass(generateAdapter = true)
    data class ClearAlertDataModel(
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClearAlertDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ClearAlertFailedDataModel(
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClearAlertFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ClearAlertSucceededDataModel(
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClearAlertSucceededDataModel::class.java)
        }
    }

    /**
     * DeleteAlert and its Failed and Succeeded events share the type-and-token shape, so a result
     * event can be built from the directive's two values.
     */
    @JsonClass(generateAdapter = true)
    data class DeleteAlertDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteAlertDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DeleteAlertFailedDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteAlertFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DeleteAlertSucceededDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteAlertSucceededDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetAlertDataModel(
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetAlertDataModel::class.java)
        }
    }

    /**
     * An event with the same two fields as StopAlertDataModel, which is the directive form.
     */
    @JsonClass(generateAdapter = true)
    data class RequestAlertStopDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestAlertStopDataModel::class.java)
        }
    }

    /**
     * Lists token before type, the reverse of the other models; JSON keys match by name, so only
     * positional constructor calls and componentN destructuring see the different order.
     */
    @JsonClass(generateAdapter = true)
    data class RequestDeleteAlertDataModel(
        val token: String,
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestDeleteAlertDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SetAlertDataModel(
        val scheduledTime: String,
        val token: String,
        val type: String,
        val assets: List<Alerts.Asset>?,
        @Json(name = "assetPlayOrder") val assetPlayOrders: List<String>?,
        val label: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetAlertDataModel::class.java)
        }

        /**
         * The scheduled time, an ISO 8601 string with offset, as a [java.util.Date].
         */
        fun scheduledDate(): java.util.Date =
                java.util.Date(org.threeten.bp.OffsetDateTime.parse(scheduledTime).toInstant().toEpochMilli())
    }

    /**
     * Carries the same type-and-token pair that SetAlertDataModel holds;
     * SetAlertSucceededDataModel has the same shape.
     */
    @JsonClass(generateAdapter = true)
    data class SetAlertFailedDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetAlertFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SetAlertSucceededDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetAlertSucceededDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StopAlertDataModel(
        val type: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopAlertDataModel::class.java)
        }
    }

    /**
     * Unlike AlertsStateDataModel, allAlerts may be null here, so readers must tell an absent list
     * from an empty one.
     */
    @JsonClass(generateAdapter = true)
    data class SynchronizeAlertDataModel(
        val allAlerts: List<Alerts.AlertInfo>?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizeAlertDataModel::class.java)
        }
    }


    class RequestSynchronizeAlertDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Alerts.RequestSynchronizeAlertDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestSynchronizeAlertDataModel::class.java)
        }
    }
}
