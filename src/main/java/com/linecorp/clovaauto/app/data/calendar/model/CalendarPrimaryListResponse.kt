/*
 * The reply of the primary GET: two nullable calendar lists under fixed per-provider fields.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class CalendarPrimaryListResponse(val status: String, val result: Result) {
    class Result(val google: List<Calendar>?, val naver: List<Calendar>?)
}
