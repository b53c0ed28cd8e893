/*
 * Holds the request paths and the JSON content-type header string used by the music service
 * interfaces.
 */
package com.linecorp.clovaauto.app.data.music;


public final class MusicConstKt {
    /**
     * No leading slash, so Retrofit appends this path to the base URL's own path, unlike
     * LINE_MUSIC_PATH.
     */
    public static final String MUSIC_PATH = "internal/v1/music-gw/";
    public static final String LINE_MUSIC_PATH = "/internal/v1/line-music-gw/";
    public static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";
}
