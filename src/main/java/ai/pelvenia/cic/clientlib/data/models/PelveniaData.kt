package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.PelveniaPayload

/**
 * A directive as the plugins get it: its header, its payload JSON and the payload parsed into the
 * model its plugin names.
 */
class PelveniaData(
    val headerData: HeaderDataModel,
    val payloadJson: String,
    private val payload: PelveniaPayload
) {

    /**
     * The parsed payload, typed as the model the caller expects for this header's name.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : PelveniaPayload> getPayload(): T = payload as T

    override fun toString(): String = "PelveniaData(headerData=$headerData, payload=$payload)"
}
