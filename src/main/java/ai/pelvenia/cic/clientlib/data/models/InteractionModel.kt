/*
 * Defines the payload models of the InteractionModel namespace. Each one is parcelled through
 * JsonParcelable as its Moshi JSON, is rebuilt by its CREATOR, and reports itself as a directive
 * that is not a conversation.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the InteractionModel namespace. Each class with @JsonClass is read and written by its
 * checked-in InteractionModel_<Name>JsonAdapter.
 */
class InteractionModel {
    companion object {
        const val NameSpace = "InteractionModel"
    }

    /**
     * dialogRequestId is non-null, so reading JSON that lacks it fails in the generated adapter
     * instead of yielding a model.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectDialogRequestDataModel(
        val dialogRequestId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectDialogRequestDataModel::class.java)
        }
    }
}
