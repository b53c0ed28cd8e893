package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonClass

/**
 * The capabilities the client reports to CIC on start.
 */
@JsonClass(generateAdapter = true)
data class PelveniaCapabilities(
    val version: String,
    val strict: Boolean?,
    val capabilities: List<CapabilityObject>
) {

    @JsonClass(generateAdapter = true)
    data class CapabilityObject(
        val type: String,
        val name: String,
        val version: String
    )
}
