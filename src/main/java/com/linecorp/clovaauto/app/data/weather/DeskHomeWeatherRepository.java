package com.linecorp.clovaauto.app.data.weather;

import com.linecorp.clovaauto.app.data.weather.model.WeatherResult;

import io.reactivex.Single;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0000\bf\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006H&J\u0016\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\t\u001a\u00020\nH&¨\u0006\u000b"}, d2 = {"Lcom/linecorp/clovaauto/app/data/weather/DeskHomeWeatherRepository;", "", "getWeather", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/weather/model/WeatherResult;", "lat", "", "lng", "getWeatherWithLocation", "location", "", "app_realRelease"}, k = 1, mv = {1, 1, 16})
public interface DeskHomeWeatherRepository {
    Single<WeatherResult> getWeather(double lat, double lng);

    Single<WeatherResult> getWeatherWithLocation(String location);
}
