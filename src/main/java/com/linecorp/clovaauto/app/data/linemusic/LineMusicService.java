/*
 * Retrofit interface that POSTs a request body to the ticket gateway path and returns the decoded
 * ticket response as an RxJava Single.
 */
package com.linecorp.clovaauto.app.data.linemusic;

import static com.linecorp.clovaauto.app.data.music.MusicConstKt.LINE_MUSIC_PATH;

import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicketResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Single;


import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LineMusicService {
    /**
     * The language argument travels as the Accept-Language header, and because the path begins
     * with a slash Retrofit resolves it from the host root rather than under the base URL's path.
     */
    @POST(
            value = LINE_MUSIC_PATH
    )
    Single<LineMusicTicketResponse> getLineMusicTicketState(@Header("Accept-Language") String language, @Body CicRequest body);
}
