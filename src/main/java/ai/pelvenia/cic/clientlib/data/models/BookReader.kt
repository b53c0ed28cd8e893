/*
 * Declares one BookReader payload: a reading voice and a reading speed for each of three language
 * suffixes, Kr, Jp and En. It reports itself as a directive and not as part of a conversation.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the BookReader namespace. Each class with @JsonClass is read and written by its
 * checked-in BookReader_<Name>JsonAdapter.
 */
class BookReader {
    companion object {
        const val NameSpace = "BookReader"
    }

    /**
     * All six strings are non-null, so the generated Moshi adapter rejects a payload that omits
     * any of them or sets it to null.
     */
    @JsonClass(generateAdapter = true)
    data class StateDataModel(
        val readingVoiceKr: String,
        val readingSpeedKr: String,
        val readingVoiceJp: String,
        val readingSpeedJp: String,
        val readingVoiceEn: String,
        val readingSpeedEn: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StateDataModel::class.java)
        }
    }
}
