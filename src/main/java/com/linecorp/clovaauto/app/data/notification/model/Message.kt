package com.linecorp.clovaauto.app.data.notification.model

/** One notice or LINE message notification; [filter] tells which kind. */
data class Message(val id: String, val title: String?, val content: String?, val contentUrl: String?, val filter: String?, val read: Boolean)
