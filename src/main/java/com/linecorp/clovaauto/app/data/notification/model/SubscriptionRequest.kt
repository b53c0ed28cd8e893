package com.linecorp.clovaauto.app.data.notification.model

data class SubscriptionRequest(val deviceId: String, val extensionId: String?, val subscribed: Boolean)
