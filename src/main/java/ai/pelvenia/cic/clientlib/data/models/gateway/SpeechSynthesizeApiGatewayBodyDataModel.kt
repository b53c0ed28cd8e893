package ai.pelvenia.cic.clientlib.data.models.gateway

import com.squareup.moshi.JsonClass

/**
 * The body of a speech synthesis request to the gateway API.
 */
@JsonClass(generateAdapter = true)
data class SpeechSynthesizeApiGatewayBodyDataModel(
    val text: String,
    val speaker: String,
    val speed: String,
    val pitch: String,
    val alpha: String,
    val svcid: String?
)
