/*
 * One calendar; setPrimaryCalendar sends its calendarId, and primary marks the primary one.
 */
package com.linecorp.clovaauto.app.data.calendar.model

data class Calendar(val calendarId: String, val providerId: String, val name: String, val primary: Boolean)
