/*
 * Single-field reply holding the connected flag.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class CheckOwnerConnectResponse(val connected: Boolean)
