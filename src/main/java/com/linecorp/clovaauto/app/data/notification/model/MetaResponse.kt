package com.linecorp.clovaauto.app.data.notification.model

/** The notification API's reply: [meta] tells success, [result] (when any) holds the answer. */
open class MetaResponse(val meta: Meta?) {
    data class Meta(val success: Boolean, val error: String? = null)
}
