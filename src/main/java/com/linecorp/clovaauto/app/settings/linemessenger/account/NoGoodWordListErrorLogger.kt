package com.linecorp.clovaauto.app.settings.linemessenger.account

import e.c.e0.g_2
import k.a.a_2

object NoGoodWordListErrorLogger : g_2<Throwable> {
    /**
     * t is nullable here, so a null throwable is passed on unchanged.
     */
    override fun accept(t: Throwable?) {
        a_2.a(t, "Failed noGoodWordList")
    }
}
