/*
 * Body of readMessage; NotificationRepositoryImpl sends it with read true.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class ReadMessageRequest(val read: Boolean)
