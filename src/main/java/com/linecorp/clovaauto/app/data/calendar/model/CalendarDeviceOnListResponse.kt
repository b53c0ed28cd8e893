/*
 * The reply of the device-on GET: a status and a list of strings.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class CalendarDeviceOnListResponse(val status: String, val result: List<String>)
