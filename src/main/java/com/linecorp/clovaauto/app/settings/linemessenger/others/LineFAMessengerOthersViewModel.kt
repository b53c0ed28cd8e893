package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.content.Context
import com.linecorp.clovaauto.app.data.agreement.AgreementRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import com.linecorp.clovaauto.app.data.notification.NotificationRepository
import javax.inject.Inject

/** The other screens' view model under the name the DI graph and fragments use; the bindings name it [LineMessengerViewModel] and [MessengerViewModel]. */
class LineFAMessengerOthersViewModel @Inject constructor(
    context: Context,
    agreementRepository: AgreementRepository,
    lineMessengerRepository: LineMessengerRepository,
    notificationRepository: NotificationRepository
) : LineMessengerViewModel(context, agreementRepository, lineMessengerRepository, notificationRepository)
