package com.linecorp.clovaauto.app.data.notification

import com.linecorp.clovaauto.app.data.notification.NotificationConstKt.MESSAGE_COUNT_DEFAULT
import com.linecorp.clovaauto.app.data.notification.model.MessageResponse
import com.linecorp.clovaauto.app.data.notification.model.MetaResponse
import com.linecorp.clovaauto.app.data.notification.model.PushTermsResponse
import com.linecorp.clovaauto.app.data.notification.model.ReadMessageRequest
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationRepositoryImpl @Inject constructor(
    val service: NotificationService
) : NotificationRepository {

    override fun hasNewLineMessage(): Single<Boolean> =
        service.getNewLineMessage().map { !it.result?.messages.isNullOrEmpty() }

    override fun hasNewMessage(): Single<Boolean> =
        service.getNewMessage().map { !it.result?.messages.isNullOrEmpty() }

    override fun getMessages(cursor: String?): Single<MessageResponse> =
        service.getMessages(true, null, cursor)

    override fun getMessageCount(filter: String): Single<Int> =
        service.getMessageCount(filter)
            .map { it.result?.count ?: MESSAGE_COUNT_DEFAULT }

    override fun readMessage(messageId: String): Single<MetaResponse> =
        service.setReadMessage(messageId, ReadMessageRequest(true))

    override fun readAllMessages(): Single<MetaResponse> = service.setReadAllMessage()

    override fun agreeADPushTerms(): Single<PushTermsResponse> = service.setADPushTermsAgreed()
}
