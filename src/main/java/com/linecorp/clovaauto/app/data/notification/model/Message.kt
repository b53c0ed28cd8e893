/*
 * Notice entry: id, optional texts and link, read flag, creation time.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class Message(val id: String, val title: String?, val content: String?, val contentUrl: String?, val read: Boolean, val createdAt: Long)
