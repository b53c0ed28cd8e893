/*
 * Extracts the account list from an account response for RxJava mapping; any status other than the
 * exact string "success" yields null instead of a list.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Account
import com.linecorp.clovaauto.app.data.calendar.model.AccountResponse
import io.reactivex.functions.Function

object CalendarAccountMapper : Function<AccountResponse, List<Account>?> {
    override fun apply(it: AccountResponse): List<Account>?
        = when(it.status) {
            "success" -> it.result
            else -> null
        }
}
