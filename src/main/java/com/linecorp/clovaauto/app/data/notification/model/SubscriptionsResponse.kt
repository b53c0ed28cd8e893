package com.linecorp.clovaauto.app.data.notification.model

class SubscriptionsResponse(meta: Meta?, val result: Result?) : MetaResponse(meta) {
    class Result(val subscriptions: List<SubscriptionRequest>?)
}
