package com.linecorp.clovaauto.app.settings.linemessenger.group

import android.content.Context
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository
import javax.inject.Inject

/** The group list's view model under the name the DI graph and fragments use; the binding names it [GroupViewModel]. */
class LineFAMessengerGroupViewModel @Inject constructor(
    context: Context,
    lineMessengerRepository: LineMessengerRepository
) : GroupViewModel(context, lineMessengerRepository)
