/*
 * The reply of the account-list GET: a status string and the Account list.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class AccountResponse(val status: String, val result: List<Account>)
