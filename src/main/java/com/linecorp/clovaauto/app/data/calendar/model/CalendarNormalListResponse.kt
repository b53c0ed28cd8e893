/*
 * The reply of the calendar GET without a provider: general and primary lists, either of which may
 * be null.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class CalendarNormalListResponse(val status: String, val result: Result) {
    class Result(val general: List<Calendar>?, val primary: List<Calendar>?)
}
