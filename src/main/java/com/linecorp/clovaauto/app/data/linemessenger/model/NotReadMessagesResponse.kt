/*
 * Single-field reply carrying a message count.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class NotReadMessagesResponse(val count: Int)
