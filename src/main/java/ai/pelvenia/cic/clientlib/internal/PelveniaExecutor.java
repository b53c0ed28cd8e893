/*
 * Owns the shared thread pools and RxJava schedulers, each built once per instance and handed out
 * by getters. Downchannel directives, speech recognition and audio track work each get a
 * single-thread executor, so tasks in each run one at a time in submission order. The main-thread
 * scheduler is looked up on every call rather than stored.
 */
package ai.pelvenia.cic.clientlib.internal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PelveniaExecutor {

    @NonNull
    private final Executor backgroundExecutor = Executors.newCachedThreadPool();

    @NonNull
    private final Executor downchannelDirectiveExecutor = Executors.newSingleThreadExecutor();

    /**
     * Wraps backgroundExecutor itself, so work sent through this scheduler and through the
     * executor shares one cached pool.
     */
    @NonNull
    private final Scheduler backgroundScheduler =
            Schedulers.from(backgroundExecutor);

    @NonNull
    private final Scheduler speechRecognizeScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    @NonNull
    private final Scheduler audioTrackScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    @NonNull
    public Scheduler getAudioTrackScheduler() {
        return audioTrackScheduler;
    }

    @NonNull
    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @NonNull
    public Scheduler getBackgroundScheduler() {
        return backgroundScheduler;
    }

    @NonNull
    public Executor getDownchannelDirectiveExecutor() {
        return downchannelDirectiveExecutor;
    }

    @NonNull
    public Scheduler getMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    public Scheduler getSpeechRecognizeScheduler() {
        return speechRecognizeScheduler;
    }
}
