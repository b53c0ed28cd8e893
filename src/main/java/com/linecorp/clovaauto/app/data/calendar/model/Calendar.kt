package com.linecorp.clovaauto.app.data.calendar.model

data class Calendar(val id: String, val name: String, val provider: String, val providerId: String, val primary: Boolean)
