package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload

/**
 * The payload of a directive that carries none, or whose payload its plugin could not parse.
 */
class EmptyDataModel : JsonParcelable(), PelveniaPayload {
    override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

    override fun isConversation(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = JsonParcelableCreator(EmptyDataModel::class.java)
    }

    override fun toString(): String = "EmptyDataModel()"
}
