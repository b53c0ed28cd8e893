package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.DeviceOnStateResponse
import e.c.e0.o

/**
 * Only an exact, case-sensitive "success" status gives true; anything else is false.
 */
object EnableDeviceCalendarMapper : o<DeviceOnStateResponse, Boolean> {
    override fun apply(it: DeviceOnStateResponse): Boolean
        = it.status == "success"
}
