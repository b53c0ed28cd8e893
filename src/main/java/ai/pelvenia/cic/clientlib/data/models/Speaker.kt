/*
 * Declares the Speaker namespace constant and its single payload: a volume and mute state that
 * reports Event and also implements ContextPayload.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Speaker namespace. Each class with @JsonClass is read and written by its
 * checked-in Speaker_<Name>JsonAdapter.
 */
class Speaker {
    companion object {
        const val NameSpace = "Speaker"
    }

    /**
     * volume is a plain Int with no range check here. muted is stored separately, so a muted state
     * can still carry a nonzero volume.
     */
    @JsonClass(generateAdapter = true)
    data class VolumeStateDataModel(
        val volume: Int,
        val muted: Boolean
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VolumeStateDataModel::class.java)
        }
    }
}
