package com.linecorp.clovaauto.app.data.calendar.model

/** A linked calendar account: its provider (e.g. google) and the account id there. */
data class Account(val provider: String, val providerId: String)
