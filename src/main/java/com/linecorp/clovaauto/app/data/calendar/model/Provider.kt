/*
 * One calendar provider: its id and its name.
 */
package com.linecorp.clovaauto.app.data.calendar.model

data class Provider(val providerId: String, val name: String)
