package com.linecorp.clovaauto.app.data.notification.model

class SubscriptionResponse(meta: Meta?, val result: Result?) : MetaResponse(meta) {
    class Result(val subscription: SubscriptionRequest?)
}
