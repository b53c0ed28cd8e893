/*
 * Shared account: bot id, optional display name and picture URL.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class SharedAccountResponse(val sharedAccountBotId: String, val displayName: String?, val pictureUrl: String?)
