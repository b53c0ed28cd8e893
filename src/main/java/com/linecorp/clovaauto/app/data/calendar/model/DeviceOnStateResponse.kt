/*
 * The status-only reply of the PUT that turns a device's calendar on or off.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class DeviceOnStateResponse(val status: String)
