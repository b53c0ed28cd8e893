package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An event sent to CIC: its header and its payload.
 */
@JsonClass(generateAdapter = true)
data class EventDataModel<T>(
    @Json(name = "header")
    val headerDataModel: HeaderDataModel,
    val payload: T
)
