/*
 * Collects the google and naver primary calendars of a response into one list, or null when the
 * status isn't "success".
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import com.linecorp.clovaauto.app.data.calendar.model.CalendarPrimaryListResponse
import io.reactivex.functions.Function

object CalendarPrimaryListMapper : Function<CalendarPrimaryListResponse, ArrayList<Calendar>?> {
    override fun apply(it: CalendarPrimaryListResponse): ArrayList<Calendar>?
        = when (it.status) {
            "success" ->
                arrayListOf<Calendar>().also {calendars ->
                    calendars.addAll(it.result.google ?: arrayListOf())
                    // Null parts add nothing; the list holds google entries first, then naver, and
                    // may be empty.
                    calendars.addAll(it.result.naver ?: arrayListOf())
                }
            else -> null
        }
}
