package com.linecorp.clovaauto.app.settings.linemessenger

import e.c.e0.g_2
import k.a.a_2

object SetDeviceAccountSettingErrorLogger : g_2<Throwable> {
    /**
     * t is non-null, so Kotlin throws on entry if given null.
     */
    override fun accept(t: Throwable) {
        a_2.a(t, "Failed setLineAccountSettingForDevice")
    }
}
