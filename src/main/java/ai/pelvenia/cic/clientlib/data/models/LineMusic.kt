/*
 * Defines the LineMusic directive payload that plays a list of tracks by id. It is parcelled as
 * its Moshi JSON through JsonParcelable and rebuilt by its CREATOR.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the LineMusic namespace. Each class with @JsonClass is read and written by its
 * checked-in LineMusic_<Name>JsonAdapter.
 */
class LineMusic {
    companion object {
        const val NameSpace = "LineMusic"
    }

    /**
     * trackIds is non-null. An empty JSON array parses to an empty list, while a missing or null
     * trackIds fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class PlayDataModel(
        val trackIds: List<String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayDataModel::class.java)
        }
    }
}
