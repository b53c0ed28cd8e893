/*
 * Defines the payload models of the PelveniaApp namespace and the NameSpace key that goes with
 * them. Every payload here reports itself as a Directive and answers false to isConversation.
 * AskToConyDataModel carries four string fields that are read through its Moshi adapter. The
 * Display models carry no fields at all, so the type chosen for them is all they convey. Each
 * model exposes a static CREATOR built from its own class object.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the PelveniaApp namespace. Each class with @JsonClass is read and written by its
 * checked-in PelveniaApp_<Name>JsonAdapter.
 */
class PelveniaApp {
    companion object {
        const val NameSpace = "PelveniaApp"
    }

    /**
     * All four fields are non-null Strings. Under Moshi's adapter rules, a directive that leaves
     * out any of them, or sends one as null, fails to parse instead of giving a partial model.
     */
    @JsonClass(generateAdapter = true)
    data class AskToConyDataModel(
        val cicInterface: String,
        val domain: String,
        val reqId: String,
        val query: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AskToConyDataModel::class.java)
        }
    }


    /**
     * This is a plain class rather than a data class, because it has no properties to compare. Its
     * equals is therefore identity, and two separate instances are never equal. toString is
     * written out so that logs still show the type name.
     */
    class DisplayActiontimerDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayActiontimerDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayActiontimerDataModel::class.java)
        }
    }

    class DisplayAlarmDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayAlarmDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayAlarmDataModel::class.java)
        }
    }

    class DisplayMemoDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayMemoDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayMemoDataModel::class.java)
        }
    }

    class DisplayReminderDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayReminderDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayReminderDataModel::class.java)
        }
    }

    class DisplayScheduleDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayScheduleDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayScheduleDataModel::class.java)
        }
    }

    class DisplayTimerDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaApp.DisplayTimerDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayTimerDataModel::class.java)
        }
    }
}
