/*
 * Holds the header name, base path and query formats for weather requests.
 */
package com.linecorp.clovaauto.app.data.weather;


public final class DeskWeatherConstKt {
    public static final String HEADER_DATE = "Date";
    public static final String WEATHER_PATH = "/internal/v1/api-gw/weather/";
    /**
     * Takes lat then lng; %f writes six fraction digits.
     */
    public static final String WEATHER_QUERY_FORMAT = "/desk_home_screen?lat=%f&lng=%f";
    public static final String WEATHER_QUERY_WITH_LOCATION_FORMAT = "/desk_home_screen?location=%s";
}
