package com.linecorp.clovaauto.app.data.weather;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\n\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0004\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0005"}, d2 = {"HEADER_DATE", "", "WEATHER_PATH", "WEATHER_QUERY_FORMAT", "WEATHER_QUERY_WITH_LOCATION_FORMAT", "app_realRelease"}, k = 2, mv = {1, 1, 16})
public final class DeskWeatherConstKt {
    public static final String HEADER_DATE = "Date";
    public static final String WEATHER_PATH = "/internal/v1/api-gw/weather/";
    public static final String WEATHER_QUERY_FORMAT = "/desk_home_screen?lat=%f&lng=%f";
    public static final String WEATHER_QUERY_WITH_LOCATION_FORMAT = "/desk_home_screen?location=%s";
}
