package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON body of one response part: {"directive": {...}}.
 */
@JsonClass(generateAdapter = true)
data class ResponseBodyDataModel(
    @Json(name = "directive")
    val directiveDataModel: DirectiveDataModel
)
