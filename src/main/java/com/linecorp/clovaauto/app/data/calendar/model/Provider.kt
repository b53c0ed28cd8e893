package com.linecorp.clovaauto.app.data.calendar.model

data class Provider(val provider: String, val name: String)
