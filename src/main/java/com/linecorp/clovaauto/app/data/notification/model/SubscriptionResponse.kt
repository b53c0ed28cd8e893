/*
 * One subscription state: optional extension id and subscribed flag.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class SubscriptionResponse(val meta: MetaResponse?, val extensionId: String?, val subscribed: Boolean)
