package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.PelveniaPayload

/**
 * A directive as the plugins get it: its header, its payload JSON and the payload parsed into the
 * model its plugin names.
 */
data class PelveniaData(
    val headerData: HeaderDataModel,
    val payloadJson: String,
    val payload: PelveniaPayload
)
