/*
 * Fetches current weather for the desk home screen, either by coordinates or by a location string,
 * and pairs it with today's date. Both methods send a GET request through DeskHomeWeatherService.
 * On a successful response with a body, they parse the current temperature as an integer and take
 * the icon URL. Any other response fails the Single with IllegalAccessException carrying the error
 * body text, if there is one.
 */
package com.linecorp.clovaauto.app.data.weather

import com.linecorp.clovaauto.app.data.weather.model.WeatherResult
import com.linecorp.clovaauto.common.data.common.CicRequest
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle

@Singleton
class DeskHomeWeatherRepositoryImpl @Inject constructor(
    val service: DeskHomeWeatherService
) : DeskHomeWeatherRepository {

    /**
     * Reads the device clock each time it is called and returns the full weekday name in Japanese
     * and the unpadded day of month, so the 5th gives "5".
     */
    private fun getDate(): Pair<String, String> {
        val today = LocalDate.now()
        val date = today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.JAPAN)
        val day = today.getDayOfMonth().toString()
        return date to day
    }

    override fun getWeather(lat: Double, lng: Double): Single<WeatherResult> {
        // Locale.US keeps the decimal separator a dot, and %f prints six decimals, so a latitude
        // of 35.5 becomes 35.500000.
        return service.getWeather(
            CicRequest(
                method = "GET",
                url = "/desk_home_screen?lat=%f&lng=%f"
                    .format(Locale.US, lat, lng)
            )
        )
            .map { response ->
                when {
                    response.isSuccessful && response.body() != null -> {
                        val body = response.body()!!
                        val dateDay = getDate()
                        // If the temperature is not a plain integer string, such as "21.5",
                        // parseInt throws NumberFormatException, which fails the Single.
                        WeatherResult(
                            dateDay.first,
                            dateDay.second,
                            Integer.parseInt(body.nowTemperature.value),
                            body.iconImageUrl.value
                        )
                    }
                    else -> throw IllegalAccessException(response.errorBody()?.string())

                }
            }
    }

    override fun getWeatherWithLocation(location: String): Single<WeatherResult> {
        return service.getWeatherWithLocation(
            CicRequest(
                method = "GET",
                url = "/desk_home_screen?location=%s"
                    .format(location)
            )
        )
            .map { response ->
                when {
                    response.isSuccessful && response.body() != null -> {
                        val body = response.body()!!
                        val dateDay = getDate()
                        WeatherResult(
                            dateDay.first,
                            dateDay.second,
                            Integer.parseInt(body.nowTemperature.value),
                            body.iconImageUrl.value
                        )
                    }
                    else -> throw IllegalAccessException(response.errorBody()?.string())
                }
            }
    }
}
