/*
 * Maps an account-state response to an enabled flag, throwing IllegalAccessException with the meta
 * error text when meta reports failure.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

import com.linecorp.clovaauto.app.data.lineaccount.model.LineAccountStateResponse
import io.reactivex.functions.Function

object LineAccountEnabledMapper : Function<LineAccountStateResponse, Boolean> {
    override fun apply(t: LineAccountStateResponse): Boolean {
        if (!t.meta.success) {
            throw IllegalAccessException(t.meta.error)
        }

        // Without a linked account the setting counts as disabled
        t.result?.account ?: return false

        // With an account present, a missing enable value still maps to false.
        return t.result?.enable ?: false
    }
}
