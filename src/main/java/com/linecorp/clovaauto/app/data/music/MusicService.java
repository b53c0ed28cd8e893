/*
 * Retrofit interface whose two calls both POST to the same music gateway path with a JSON content
 * type, so they differ only in the request body and in how the response is decoded.
 */
package com.linecorp.clovaauto.app.data.music;

import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse;
import com.linecorp.clovaauto.app.data.music.model.MusicStationResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Single;


import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 뮤직
 */
public interface MusicService {
    /**
     * The path and headers are identical to getMusicPreviewStation's, so only the CicRequest body
     * can tell the two requests apart.
     */
    @POST(
            value = MusicConstKt.MUSIC_PATH
    )
    @Headers({MusicConstKt.CONTENT_TYPE_HEADER})
    Single<MusicPanelResponse> getMusicPanel(@Body CicRequest body);

    /**
     * The response is decoded as a station response instead of a panel response.
     */
    @POST(
            value = MusicConstKt.MUSIC_PATH
    )
    @Headers({MusicConstKt.CONTENT_TYPE_HEADER})
    Single<MusicStationResponse> getMusicPreviewStation(@Body CicRequest body);
}
