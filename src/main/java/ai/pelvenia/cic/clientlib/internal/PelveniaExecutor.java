package ai.pelvenia.cic.clientlib.internal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import e.c.b0.c.a_2;
import e.c.j0.b_2;
import e.c.v;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PelveniaExecutor {

    /**
     * Cached pool: idle threads are reused, and new threads are created without a fixed limit.
     */
    @NonNull
    private final Executor backgroundExecutor = Executors.newCachedThreadPool();

    /**
     * Single thread, so downchannel directives run one at a time in submission order.
     */
    @NonNull
    private final Executor downchannelDirectiveExecutor = Executors.newSingleThreadExecutor();

    /**
     * Built on backgroundExecutor rather than a separate pool.
     */
    @NonNull
    private final v backgroundScheduler =
            b_2.a(backgroundExecutor);

    /**
     * Each of these has its own single thread, so speech recognition work and audio track work are
     * each serialized.
     */
    @NonNull
    private final v speechRecognizeScheduler =
            b_2.a(Executors.newSingleThreadExecutor());

    @NonNull
    private final v audioTrackScheduler =
            b_2.a(Executors.newSingleThreadExecutor());

    @NonNull
    public v getAudioTrackScheduler() {
        return audioTrackScheduler;
    }

    @NonNull
    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    @NonNull
    public v getBackgroundScheduler() {
        return backgroundScheduler;
    }

    @NonNull
    public Executor getDownchannelDirectiveExecutor() {
        return downchannelDirectiveExecutor;
    }

    /**
     * Not cached in a field; it is fetched anew on every call.
     */
    @NonNull
    public v getMainThreadScheduler() {
        return a_2.a();
    }

    @NonNull
    public v getSpeechRecognizeScheduler() {
        return speechRecognizeScheduler;
    }
}
