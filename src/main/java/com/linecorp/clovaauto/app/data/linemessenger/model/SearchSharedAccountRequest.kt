/*
 * Search body: a device id plus a RegisteredStates filter.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class SearchSharedAccountRequest(val deviceId: String, val state: RegisteredStates)
