/*
 * Merges a response's general and primary calendars and groups them by provider id; any status but
 * "success" gives null.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.data.calendar.model.CalendarNormalListResponse
import io.reactivex.functions.Function

object CalendarNormalListMapper : Function<CalendarNormalListResponse, Map<String, List<Calendar>>?> {
    override fun apply(response: CalendarNormalListResponse): Map<String, List<Calendar>>?
        = when (response.status) {
            "success" ->
                arrayListOf<Calendar>().also { calendars ->
                    response.result.general?.let { calendars.addAll(it) }
                    // Null parts are skipped; within each provider group, general calendars
                    // precede primary ones because groupBy keeps insertion order.
                    response.result.primary?.let { calendars.addAll(it) }
                }
                    .groupBy { it.providerId }
            else -> null
        }
}
