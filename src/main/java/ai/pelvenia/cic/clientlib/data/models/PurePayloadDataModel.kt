package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import com.squareup.moshi.JsonClass

/**
 * A payload kept as its JSON text, for directives whose payload has no model of its own.
 */
@JsonClass(generateAdapter = true)
data class PurePayloadDataModel(
    val payloadJson: String
) : JsonParcelable(), PelveniaPayload {
    override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

    override fun isConversation(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = JsonParcelableCreator(PurePayloadDataModel::class.java)
    }
}
