/*
 * Client-level PUT body: account string and enable flag.
 */
package com.linecorp.clovaauto.app.data.linemessenger.model

data class LineAccountSettingRequest(val account: String, val enable: Boolean)
