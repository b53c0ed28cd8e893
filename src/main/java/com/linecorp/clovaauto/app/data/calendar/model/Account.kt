/*
 * An account from getAccounts; deleteAccount sends its accountId, and email may be null.
 */
package com.linecorp.clovaauto.app.data.calendar.model

data class Account(val accountId: String, val providerId: String, val provider: String, val email: String?)
