package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import com.squareup.moshi.JsonClass

/**
 * The header of a directive or an event.
 */
@JsonClass(generateAdapter = true)
data class HeaderDataModel @JvmOverloads constructor(
    val namespace: String,
    val name: String,
    val messageId: String,
    val dialogRequestId: String? = null,
    val domain: String? = null,
    val delegateDeviceId: String? = null
) {

    constructor(pelveniaNamespace: PelveniaNamespace, name: String, messageId: String) :
            this(pelveniaNamespace.value, name, messageId)

    constructor(pelveniaNamespace: PelveniaNamespace, name: String, messageId: String, dialogRequestId: String?) :
            this(pelveniaNamespace.value, name, messageId, dialogRequestId)

    /**
     * The namespace as a [PelveniaNamespace], or [PelveniaNamespace.Unknown] when no constant has
     * this value.
     */
    val pelveniaNamespace: PelveniaNamespace
        get() = PelveniaNamespace.values().firstOrNull { it.value == namespace } ?: PelveniaNamespace.Unknown
}
