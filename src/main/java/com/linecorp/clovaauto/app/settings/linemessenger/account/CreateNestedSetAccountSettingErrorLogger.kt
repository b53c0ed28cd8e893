package com.linecorp.clovaauto.app.settings.linemessenger.account

import e.c.e0.g_2
import k.a.a_2

object CreateNestedSetAccountSettingErrorLogger : g_2<Throwable> {
    /**
     * This message text matches CreateSetAccountSettingErrorLogger, so the text can't tell them
     * apart.
     */
    override fun accept(t: Throwable) {
        a_2.a(t, "Failed create setLineAccountSetting")
    }
}
