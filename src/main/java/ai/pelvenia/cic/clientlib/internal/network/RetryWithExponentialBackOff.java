/*
 * Turns a stream of errors into a stream of one-shot timers whose delays double with each error:
 * 1, 2, 4 and so on up to 256 seconds. Its shape matches RxJava's retryWhen handler. Each emission
 * from reseter starts a fresh attempt counter, and the delay for each counter value is computed,
 * logged and then scheduled on the injected scheduler.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithExponentialBackOff implements Function<Observable<Throwable>, Observable<?>> {

    private static final String TAG =
            "Pelvenia.core." + RetryWithExponentialBackOff.class.getSimpleName();
    /**
     * 2^8 = 256, so the eighth attempt index and every one after it wait 256 seconds.
     */
    private static final int RETRY_MAX_SECOND = 256;
    @NonNull private final Scheduler scheduler;
    @NonNull private final Observable<Integer> reseter;

    RetryWithExponentialBackOff(@NonNull Scheduler scheduler, @NonNull Observable<Integer> reseter) {
        this.scheduler = scheduler;
        this.reseter = reseter;
    }

    /** 2^index seconds, capped at RETRY_MAX_SECOND */
    private static Number computeDelaySeconds(Long index) throws Exception {
        // Index 0 gives 1 s and index 3 gives 8 s. For very large indices Math.pow returns
        // Infinity, which still falls to the cap.
        final double delaySeconds = Math.pow(2, index);
        if (delaySeconds < RETRY_MAX_SECOND) {
            return delaySeconds;
        } else {
            return RETRY_MAX_SECOND;
        }
    }

    private static void logRetryDelay(Number retryCount) throws Exception {
        final String message = "Next retry delay time - " + retryCount + "s";
    }

    /**
     * The throwable is ignored; only the attempt index moves on.
     */
    private static Long combineRetryAttempt(Throwable throwable, Long retryAttempt) throws Exception {
        return retryAttempt;
    }

    private ObservableSource<Long> createRetryTimer(Number delaySeconds) throws Exception {
        // longValue truncates the double, which loses nothing here because every power of two
        // below the cap is exact.
        return Observable.timer(delaySeconds.longValue(), TimeUnit.SECONDS, scheduler);
    }

    @Override
    public Observable<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        // Each error gets the count of errors since the last reset as its index; a reset starts
        // counting again from 0.
        return reseter.startWith(0).switchMap(new Function<Integer, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Integer integer) throws Exception {
                        // A one-element array gives the lambda a mutable counter. Each reset
                        // creates a new array, and switchMap drops the previous error
                        // subscription.
                        final long[] retryAttempt = {0};
                        return throwableObservable.map(e -> combineRetryAttempt(e, retryAttempt[0]++));
                    }
                })
                .map(l -> computeDelaySeconds(l))
                .doOnNext(delayTime -> logRetryDelay(delayTime))
                .flatMap(delayTime -> createRetryTimer(delayTime));
    }
}
