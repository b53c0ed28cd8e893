package com.linecorp.clovaauto.app.data.music;

import com.linecorp.clovaauto.app.data.music.model.MusicPanelResponse;
import com.linecorp.clovaauto.app.data.music.model.MusicStationResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 뮤직
 */
@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J\u0018\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\b0\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'\u00a8\u0006\t"},
        d2 = {"Lcom/linecorp/clovaauto/app/data/music/MusicService;", "", "getMusicPanel", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/music/model/MusicPanelResponse;", "body", "Lcom/linecorp/clovaauto/common/data/common/CicRequest;", "getMusicPreviewStation", "Lcom/linecorp/clovaauto/app/data/music/model/MusicStationResponse;", "app_realRelease"}
)
public interface MusicService {
    @POST(
            value = MusicConstKt.MUSIC_PATH
    )
    @Headers({MusicConstKt.CONTENT_TYPE_HEADER})
    Single<MusicPanelResponse> getMusicPanel(@Body CicRequest body);

    @POST(
            value = MusicConstKt.MUSIC_PATH
    )
    @Headers({MusicConstKt.CONTENT_TYPE_HEADER})
    Single<MusicStationResponse> getMusicPreviewStation(@Body CicRequest body);
}
