package com.linecorp.clovaauto.app.settings.linemessenger.account

import e.c.e0.g_2
import k.a.a_2

object UpdateSharedAccountImageErrorLogger : g_2<Throwable> {
    /**
     * This text differs from UpdateSharedAccountProfileImageErrorLogger, so the two remain
     * distinguishable.
     */
    override fun accept(t: Throwable?) {
        a_2.a(t, "Failed update && image updateSharedAccountProfileImage")
    }
}
