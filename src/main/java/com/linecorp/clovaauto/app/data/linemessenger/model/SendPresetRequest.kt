/*
 * Body naming a preset context and the target shared account.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class SendPresetRequest(val context: String, val sharedAccountId: String)
