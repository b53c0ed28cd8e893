/*
 * Single-field reply holding the isAutoReply flag.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class AutoReplyStatusResponse(val isAutoReply: Boolean)
