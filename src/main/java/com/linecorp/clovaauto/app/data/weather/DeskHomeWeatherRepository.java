/*
 * Declares asynchronous weather lookups, each returning one RxJava Single, either by coordinates
 * or by a location string.
 */
package com.linecorp.clovaauto.app.data.weather;

import com.linecorp.clovaauto.app.data.weather.model.WeatherResult;

import io.reactivex.Single;


public interface DeskHomeWeatherRepository {
    Single<WeatherResult> getWeather(double lat, double lng);

    Single<WeatherResult> getWeatherWithLocation(String location);
}
