/*
 * Pairs a response's calendar list with the provider passed to the constructor, so each instance
 * labels results for one provider.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.data.calendar.model.CalendarListResponse
import io.reactivex.functions.Function

class CalendarListMapper(private val provider: String) : Function<CalendarListResponse, Pair<String, List<Calendar>>?> {
    /**
     * Any status but "success" gives null.
     */
    override fun apply(it: CalendarListResponse): Pair<String, List<Calendar>>? =
        when (it.status) {
            "success" -> Pair(provider, it.result)
            else -> null
        }
}
