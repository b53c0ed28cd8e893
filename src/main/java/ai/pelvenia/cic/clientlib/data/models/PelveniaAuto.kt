/*
 * Holds the PelveniaAuto namespace key and its one model, StateDataModel. Unlike the payloads of
 * the other namespaces shown, it reports itself as an Event. It also implements ContextPayload, so
 * it fits wherever a ContextPayload is expected as well as wherever a PelveniaPayload is.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the PelveniaAuto namespace. Each class with @JsonClass is read and written by its
 * checked-in PelveniaAuto_<Name>JsonAdapter.
 */
class PelveniaAuto {
    companion object {
        const val NameSpace = "PelveniaAuto"
    }

    @JsonClass(generateAdapter = true)
    data class StateDataModel(
        val queryType: String
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StateDataModel::class.java)
        }
    }
}
