/*
 * Declares the map-control payloads: three zoom directives that each carry an Int value with an
 * optional serviceData string, and two directives that have no fields. Each type reports a
 * non-conversation Directive through its PelveniaPayload overrides. Each type also exposes a
 * static CREATOR built from its own Class object. When Moshi reads the zoom types, a missing or
 * null value fails the read, while a missing serviceData becomes null.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the MapControl namespace. Each class with @JsonClass is read and written by its
 * checked-in MapControl_<Name>JsonAdapter.
 */
class MapControl {
    companion object {
        /**
         * Compile-time constant equal to the outer class name, so Java code and annotation
         * arguments can inline it.
         */
        const val NameSpace = "MapControl"
    }

    /**
     * The three zoom classes have the same shape, but data-class equality also compares the class.
     * So DecreaseZoomLevelDataModel(1, null) never equals IncreaseZoomLevelDataModel(1, null).
     */
    @JsonClass(generateAdapter = true)
    data class DecreaseZoomLevelDataModel(
        val value: Int,
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DecreaseZoomLevelDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class IncreaseZoomLevelDataModel(
        val value: Int,
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IncreaseZoomLevelDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SetZoomLevelDataModel(
        val value: Int,
        val serviceData: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetZoomLevelDataModel::class.java)
        }
    }


    class ChangeMapViewModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MapControl.ChangeMapViewModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeMapViewModel::class.java)
        }
    }

    class RecenterModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MapControl.RecenterModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecenterModel::class.java)
        }
    }
}
