/*
 * Request body with a state string and a type string.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class NotReadMessageRequest(val state: String, val type: String)
