package com.linecorp.clovaauto.app.data.linemusic;

import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicketResult;

import io.reactivex.Single;

import kotlin.Metadata;

/**
 * 라인 뮤직 리포지토리
 */
@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H&\u00a8\u0006\u0005"},
        d2 = {"Lcom/linecorp/clovaauto/app/data/linemusic/LineMusicRepository;", "", "getLineMusicTicket", "Lio/reactivex/Single;", "Lcom/linecorp/clovaauto/app/data/linemusic/model/LineMusicTicketResult;", "app_realRelease"}
)
public interface LineMusicRepository {
    Single<LineMusicTicketResult> getLineMusicTicket();
}
