package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a gateway request: the API path, the HTTP method and the data sent with it.
 */
@JsonClass(generateAdapter = true)
data class RequestGatewayBodyDataModel(
    val path: String,
    val method: String,
    @Json(name = "data")
    val requestGatewayBody: RequestGatewayBody?
) {

    @JsonClass(generateAdapter = true)
    data class RequestGatewayBody(
        val time: String,
        val context: List<PelveniaJsonElement>
    )
}
