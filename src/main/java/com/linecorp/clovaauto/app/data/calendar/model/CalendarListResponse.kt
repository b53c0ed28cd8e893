/*
 * The reply of the calendar GET with a provider query: a status and the calendars.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class CalendarListResponse(val status: String, val result: List<Calendar>)
