/*
 * The body of the commands POST: which categories, and for which devices.
 */
package com.linecorp.clovaauto.app.data.command.model

data class CommandRequest(val categoryIds: List<String>, val devices: List<CommandDeviceRequest>)
