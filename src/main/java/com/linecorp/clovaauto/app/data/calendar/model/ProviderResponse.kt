package com.linecorp.clovaauto.app.data.calendar.model

/**
 * The reply of the provider GET: a status string and the provider list.
 */
class ProviderResponse(val status: String, val result: List<Provider>)
