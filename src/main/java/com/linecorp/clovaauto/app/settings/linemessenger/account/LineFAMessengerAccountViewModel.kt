package com.linecorp.clovaauto.app.settings.linemessenger.account

import android.content.Context
import com.linecorp.clovaauto.app.data.home.HomeRepository
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import javax.inject.Inject

/** The account screen's view model under the name the DI graph and fragments use; the bindings name it [AccountItem]. */
class LineFAMessengerAccountViewModel @Inject constructor(
    context: Context,
    lineAccountRepository: LineAccountRepository,
    lineMessengerRepository: LineMessengerRepository,
    homeRepository: HomeRepository
) : AccountItem(context, lineAccountRepository, lineMessengerRepository, homeRepository)
