/*
 * A status-only reply, shared by the delete, link, unlink and set-primary calls.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class CalendarStateResponse(val status: String)
