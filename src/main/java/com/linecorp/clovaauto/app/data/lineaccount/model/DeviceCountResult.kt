/*
 * Holds the device count from the family device list reply.
 */
package com.linecorp.clovaauto.app.data.lineaccount.model

data class DeviceCountResult(val count: Int)
