/*
 * Turns a calendar state response into true only for status "success"; no other response field is
 * read.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.CalendarStateResponse
import io.reactivex.functions.Function

object LinkCalendarMapper : Function<CalendarStateResponse, Boolean> {
    override fun apply(it: CalendarStateResponse): Boolean
        = it.status == "success"
}
