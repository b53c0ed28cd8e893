package com.linecorp.clovaauto.app.data.linemusic;

import static com.linecorp.clovaauto.app.data.music.MusicConstKt.LINE_MUSIC_PATH;

import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicketResponse;
import com.linecorp.clovaauto.common.data.common.CicRequest;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\u0007\u001a\u00020\bH'\u00a8\u0006\t"},
        d2 = {"Lcom/linecorp/clovaauto/app/data/linemusic/LineMusicService;", "", "getLineMusicTicketState", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/linemusic/model/LineMusicTicketResponse;", "language", "", "body", "Lcom/linecorp/clovaauto/common/data/common/CicRequest;", "app_realRelease"}
)
public interface LineMusicService {
    @POST(
            value = LINE_MUSIC_PATH
    )
    Single<LineMusicTicketResponse> getLineMusicTicketState(@Header("Accept-Language") String language, @Body CicRequest body);
}
