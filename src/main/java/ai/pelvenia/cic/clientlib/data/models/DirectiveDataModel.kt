package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A directive from CIC. The payload stays raw JSON until the namespace's plugin parses it.
 */
@JsonClass(generateAdapter = true)
data class DirectiveDataModel(
    @Json(name = "header")
    val headerDataModel: HeaderDataModel,
    val payload: PelveniaJsonElement?
)
