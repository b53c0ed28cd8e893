package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.CalendarStateResponse
import e.c.e0.o

/**
 * Only an exact, case-sensitive "success" status gives true; anything else is false.
 */
object LinkCalendarMapper : o<CalendarStateResponse, Boolean> {
    override fun apply(it: CalendarStateResponse): Boolean
        = it.status == "success"
}
