/*
 * Returns the provider list from a provider response when its status is exactly "success", and
 * null for every other status, for RxJava map steps.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Provider
import com.linecorp.clovaauto.app.data.calendar.model.ProviderResponse
import io.reactivex.functions.Function

object ProviderMapper : Function<ProviderResponse, List<Provider>?> {
    override fun apply(it: ProviderResponse): List<Provider>?
        = when(it.status) {
            "success" -> it.result
            else -> null
        }
}
