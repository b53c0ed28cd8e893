package com.linecorp.clovaauto.app.settings.linemessenger

import android.content.Context
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import javax.inject.Inject

/** The settings screen's view model under the name the DI graph and fragments use; the binding names it [LineMessengerSettings]. */
class LineFAMessengerViewModel @Inject constructor(
    context: Context,
    lineAccountRepository: LineAccountRepository,
    lineMessengerRepository: LineMessengerRepository,
    homeRepository: HomeRepository
) : LineMessengerSettings(context, lineAccountRepository, lineMessengerRepository, homeRepository)
