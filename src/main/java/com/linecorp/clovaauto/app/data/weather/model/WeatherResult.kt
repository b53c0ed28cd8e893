package com.linecorp.clovaauto.app.data.weather.model

/** What the weather card shows: weekday name, day of month, temperature and icon. */
data class WeatherResult(val dayOfWeek: String, val day: String, val temperature: Int, val iconUrl: String)
