/*
 * Status block of account replies: a success flag and optional error text.
 */
package com.linecorp.clovaauto.app.data.lineaccount.model

data class LineAccountMeta(val success: Boolean, val error: String?)
