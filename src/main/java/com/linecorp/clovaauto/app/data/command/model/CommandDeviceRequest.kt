/*
 * One device, by id and type, sent in command-list requests.
 */
package com.linecorp.clovaauto.app.data.command.model

data class CommandDeviceRequest(val deviceId: String, val deviceType: String)
