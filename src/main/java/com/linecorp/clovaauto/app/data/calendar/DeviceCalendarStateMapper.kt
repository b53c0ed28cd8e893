/*
 * Reports whether the device id given at construction appears in the response's result, or null on
 * a non-success status.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.CalendarDeviceOnListResponse
import io.reactivex.functions.Function

class DeviceCalendarStateMapper(private val deviceId: String) : Function<CalendarDeviceOnListResponse, Boolean?> {
    override fun apply(response: CalendarDeviceOnListResponse): Boolean? =
        when (response.status) {
            "success" -> response.result.find { it == deviceId } != null
            else -> null
        }
}
