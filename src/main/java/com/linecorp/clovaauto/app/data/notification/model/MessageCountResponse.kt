/*
 * Count reply: optional meta block and a non-null count.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class MessageCountResponse(val meta: MetaResponse?, val count: Int)
