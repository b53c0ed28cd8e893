/*
 * Page of messages, plus an optional cursor and meta block.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class MessageResponse(val meta: MetaResponse?, val messages: List<Message>, val cursor: String?)
