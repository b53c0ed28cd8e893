/*
 * List of subscription states together with an optional meta block.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class SubscriptionsResponse(val meta: MetaResponse?, val subscriptions: List<SubscriptionResponse>)
