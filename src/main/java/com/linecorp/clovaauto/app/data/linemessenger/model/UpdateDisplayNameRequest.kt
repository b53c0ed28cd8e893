/*
 * Body carrying the new display name to set.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class UpdateDisplayNameRequest(val displayName: String)
