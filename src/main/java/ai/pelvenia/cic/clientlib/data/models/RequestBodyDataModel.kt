/*
 * Holds a request body made of a list of context elements and one event whose payload is typed by
 * T, read and written under the JSON names context and event.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBodyDataModel<T>(
    @Json(name = "context")
    val context: List<PelveniaJsonElement>,
    @Json(name = "event")
    val eventDataModel: EventDataModel<T>
)
