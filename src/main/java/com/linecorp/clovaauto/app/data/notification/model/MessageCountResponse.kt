package com.linecorp.clovaauto.app.data.notification.model

class MessageCountResponse(meta: Meta?, val result: Result?) : MetaResponse(meta) {
    class Result(val count: Int)
}
