package com.linecorp.clovaauto.app.data.weather

import com.linecorp.clovaauto.app.data.weather.DeskWeatherConstKt.WEATHER_PATH
import com.linecorp.clovaauto.app.data.weather.model.WeatherResponse
import com.linecorp.clovaauto.common.data.common.CicRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The weather API of the CIC gateway; the [CicRequest] path carries the position or place. */
interface DeskHomeWeatherService {
    @POST(WEATHER_PATH)
    fun getWeather(@Body request: CicRequest): Single<Response<WeatherResponse>>

    @POST(WEATHER_PATH)
    fun getWeatherWithLocation(@Body request: CicRequest): Single<Response<WeatherResponse>>
}
