/*
 * Declares the payload models of one message namespace as immutable classes that Moshi maps to and
 * from JSON, each exposing a static CREATOR built from its own class. Payloads report Directive or
 * Event from getPelveniaDataType and false from isConversation; Asset is only a list element
 * carried by NotifyDataModel and SetIndicatorDataModel.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Notifier namespace. Each class with @JsonClass is read and written by its
 * checked-in Notifier_<Name>JsonAdapter.
 */
class Notifier {
    companion object {
        const val NameSpace = "Notifier"
    }

    /**
     * Not a payload. message may be absent or null, while a missing assetId or url fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class Asset(
        val assetId: String,
        val url: String,
        val message: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Asset::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class NotifyDataModel(
        val light: String?,
        val sound: String?,
        val assets: List<Notifier.Asset>,
        val assetPlayOrder: List<String>,
        val landingUrl: String?,
        val senderIconUrl: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NotifyDataModel::class.java)
        }
    }

    /**
     * The only Event in this namespace. The JSON key token_type fills tokenType, so
     * {"token":"a","token_type":"b"} gives tokenType "b".
     */
    @JsonClass(generateAdapter = true)
    data class SecondarySubscribeDataModel(
        val token: String,
        @Json(name = "token_type") val tokenType: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SecondarySubscribeDataModel::class.java)
        }
    }

    /**
     * Unlike NotifyDataModel, light is required here, and the JSON key new fills newValue.
     */
    @JsonClass(generateAdapter = true)
    data class SetIndicatorDataModel(
        @Json(name = "new") val newValue: Boolean,
        val light: String,
        val sound: String?,
        val assets: List<Notifier.Asset>,
        val assetPlayOrder: List<String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetIndicatorDataModel::class.java)
        }
    }


    /**
     * Has no fields and so no JSON adapter. As a plain class it compares by identity, and its
     * toString is written by hand.
     */
    class ClearIndicatorDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Notifier.ClearIndicatorDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClearIndicatorDataModel::class.java)
        }
    }
}
