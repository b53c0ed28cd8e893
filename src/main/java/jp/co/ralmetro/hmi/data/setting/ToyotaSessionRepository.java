/*
 * Declares a call that creates a session, delivered once through an RxJava Single.
 */
package jp.co.ralmetro.hmi.data.setting;

import com.linecorp.clovaauto.common.data.ToyotaSession;

import io.reactivex.Single;


public interface ToyotaSessionRepository {
   Single<ToyotaSession> create();
}
