/*
 * Declares an asynchronous lookup that turns a URL into one Extraction, delivered through an
 * RxJava Single.
 */
package jp.co.ralmetro.hmi.data.extraction;

import com.linecorp.clovaauto.common.data.Extraction;

import io.reactivex.Single;


public interface ExtractionRepository {
   Single<Extraction> extract(String url);
}
