/*
 * Reduces a device-on state response to a boolean that is true only when its status equals
 * "success".
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.DeviceOnStateResponse
import io.reactivex.functions.Function

object EnableDeviceCalendarMapper : Function<DeviceOnStateResponse, Boolean> {
    override fun apply(it: DeviceOnStateResponse): Boolean
        = it.status == "success"
}
