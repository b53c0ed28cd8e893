/*
 * Home weather state; every field is nullable and reassignable, including the notice flag.
 */
package com.linecorp.clovaauto.app.home.card

data class HomeWeatherData(
    var week: String?,
    var date: String?,
    var temperature: String?,
    var weatherImageUrl: String?,
    var hasNewLineNotice: Boolean?
) : SealedState()
