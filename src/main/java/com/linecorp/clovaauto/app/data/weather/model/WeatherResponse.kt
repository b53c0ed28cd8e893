/*
 * Two reply fields, each a string nested inside a Value wrapper.
 */
package com.linecorp.clovaauto.app.data.weather.model

class WeatherResponse(val nowTemperature: Value, val iconImageUrl: Value) {
    class Value(val value: String)
}
