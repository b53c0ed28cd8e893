/*
 * Combines an account flag and a device flag from two RxJava sources into one ordered pair,
 * account first.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import kotlin.Pair

object AccountDevicePairCombiner : io.reactivex.functions.BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
    override fun apply(account: Boolean, deviceEnable: Boolean): Pair<Boolean, Boolean> {
        return Pair(account, deviceEnable)
    }
}
