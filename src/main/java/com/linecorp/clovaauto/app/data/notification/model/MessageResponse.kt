package com.linecorp.clovaauto.app.data.notification.model

class MessageResponse(meta: Meta?, val result: Result?) : MetaResponse(meta) {
    class Result(val messages: List<Message>?, val cursor: String?)
}
