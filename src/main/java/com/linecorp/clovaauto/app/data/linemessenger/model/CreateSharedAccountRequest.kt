/*
 * Request body pairing a device id with a display name.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class CreateSharedAccountRequest(val deviceId: String, val displayName: String)
