/*
 * Declares the single NaverMap payload, a non-conversation Directive that carries one serviceCode
 * string, which Moshi requires to be present and non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the NaverMap namespace. Each class with @JsonClass is read and written by its
 * checked-in NaverMap_<Name>JsonAdapter.
 */
class NaverMap {
    companion object {
        const val NameSpace = "NaverMap"
    }

    /**
     * An empty serviceCode string is accepted, but a missing or null value fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class StateDataModel(
        val serviceCode: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StateDataModel::class.java)
        }
    }
}
