/*
 * Device-level PUT body; carries serviceName because that path lacks it.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class LineAccountSettingForDeviceRequest(val serviceName: String, val deviceId: String, val account: String, val enable: Boolean)
