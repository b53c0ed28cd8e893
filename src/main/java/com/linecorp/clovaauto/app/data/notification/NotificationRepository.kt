package com.linecorp.clovaauto.app.data.notification

import com.linecorp.clovaauto.app.data.notification.model.MessageResponse
import com.linecorp.clovaauto.app.data.notification.model.MetaResponse
import com.linecorp.clovaauto.app.data.notification.model.PushTermsResponse
import io.reactivex.Single

interface NotificationRepository {
    /** Whether a LINE message came in that the user has not looked at. */
    fun hasNewLineMessage(): Single<Boolean>

    /** Whether a notice came in that the user has not looked at. */
    fun hasNewMessage(): Single<Boolean>

    fun getMessages(cursor: String? = null): Single<MessageResponse>

    /** The unread messages under [filter], or MESSAGE_COUNT_DEFAULT when the server gives no count. */
    fun getMessageCount(filter: String): Single<Int>

    fun readMessage(messageId: String): Single<MetaResponse>

    fun readAllMessages(): Single<MetaResponse>

    fun agreeADPushTerms(): Single<PushTermsResponse>
}
