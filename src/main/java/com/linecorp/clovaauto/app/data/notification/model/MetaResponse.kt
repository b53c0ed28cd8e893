/*
 * Status block: a numeric code and optional message text.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class MetaResponse(val code: Int, val message: String?)
