/*
 * Request body carrying a preset's context and message text.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class EditPresetRequest(val context: String, val message: String)
