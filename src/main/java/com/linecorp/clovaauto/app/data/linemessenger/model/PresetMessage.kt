/*
 * Preset entry: numeric id, context string and optional message text.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class PresetMessage(val id: Long, val context: String, val message: String?)
