/*
 * Shares one RxJava error consumer that passes each Throwable it receives to Timber's error log.
 */
package com.linecorp.clovaauto.app.deeplink;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable it) {
        Timber.e(it);
    }
}
