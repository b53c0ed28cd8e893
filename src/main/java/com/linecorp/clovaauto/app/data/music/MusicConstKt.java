package com.linecorp.clovaauto.app.data.music;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 2,
        d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004"},
        d2 = {"CONTENT_TYPE_HEADER", "", "LINE_MUSIC_PATH", "MUSIC_PATH", "app_realRelease"}
)
public final class MusicConstKt {
    public static final String MUSIC_PATH = "internal/v1/music-gw/";
    public static final String LINE_MUSIC_PATH = "/internal/v1/line-music-gw/";
    public static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";
}
