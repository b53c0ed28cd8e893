/*
 * Declares a source that delivers one ticket result per subscription as an RxJava Single, which
 * either emits once or fails.
 */
package com.linecorp.clovaauto.app.data.linemusic;

import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicketResult;

import io.reactivex.Single;


/**
 * 라인 뮤직 리포지토리
 */
public interface LineMusicRepository {
    Single<LineMusicTicketResult> getLineMusicTicket();
}
