package com.linecorp.clovaauto.app.settings.linemessenger

import f.q

object AccountDevicePairCombiner : e.c.e0.c_2<Boolean, Boolean, q<Boolean, Boolean>> {
    override fun apply(account: Boolean, deviceEnable: Boolean): q<Boolean, Boolean> {
        // Order matters: first is the account flag, second the device flag.
        return q(account, deviceEnable)
    }
}
