/*
 * Fades the volume of one media player between a background level and a foreground level in nine
 * timed steps. goBackground and goForeground cancel the opposing fade and start a new one through
 * fade. fade drives applyFadeStep from a counter observable that ticks every 100 ms on the
 * executor's main-thread scheduler. Each running fade keeps its Disposable in a field that its
 * observer clears on completion, and a non-null field stops a second fade in the same direction
 * from starting. Every entry point is main-thread only, so these fields are read and written
 * without locking, and the go methods do nothing until setMediaPlayer supplies a player.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioFocusLayerController {

    /**
     * Number of volume steps per fade; with the 100 ms delay the last step lands at about 900 ms
     * and the stream completes on the tenth tick.
     */
    @VisibleForTesting
    static final int FADE_IN_OUT_LEVEL_COUNT = 9;
    @VisibleForTesting
    static final int FADE_IN_OUT_DELAY_MILLIS = 100;
    /**
     * Fade-out floor used when there is no volume manager or the manager reports a non-zero
     * volume.
     */
    @VisibleForTesting
    static final float MIN_FADE_VOLUME = 0.09f;
    @VisibleForTesting
    static final float MAX_FADE_VOLUME = 1.0f;

    private static final String TAG = "Pelvenia.core.audiolayer." + AudioFocusLayerController.class.getSimpleName();

    /**
     * Fade-out floor used instead of MIN_FADE_VOLUME when the volume manager reports a volume
     * within 0.01 of zero.
     */
    private final float MUTE_FADE_VOLUME = 0.001f;

    @NonNull
    private final AudioContentType audioContentType;
    @Nullable
    private final InternalVolumeManager internalVolumeManager;
    /**
     * Player being faded; while it is null, every public go method returns without touching any
     * fade state.
     */
    @Nullable
    private PelveniaMediaPlayer mediaPlayer;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;

    /**
     * Handle of the running fade-in, or null when none is running; a non-null value makes
     * goForeground skip starting another.
     */
    @Nullable
    private Disposable fadeInDisposable = null;
    @Nullable
    private Disposable fadeOutDisposable = null;

    public AudioFocusLayerController(
            @NonNull PelveniaExecutor pelveniaExecutor,
            @NonNull AudioContentType audioContentType,
            @Nullable InternalVolumeManager internalVolumeManager) {
        this.pelveniaExecutor = pelveniaExecutor;
        this.audioContentType = audioContentType;
        this.internalVolumeManager = internalVolumeManager;
    }

    /**
     * Sets the volume for step aLong (0 to 8), stepping from just under the starting volume down
     * or up to fadeTarget. Example: fading from 1.0 to 0.09 gives a slice of about 0.101, so step
     * 0 sets about 0.899 and step 8 sets exactly 0.09.
     */
    private void applyFadeStep(float fadeTarget, float slice, Integer aLong) throws Exception {
        if (mediaPlayer == null) {
            String message = "[" + audioContentType + "] mediaPlayer is null";
            return;
        }
        float fadeVolume = fadeTarget + (FADE_IN_OUT_LEVEL_COUNT - (aLong + 1)) * slice;
        String message = "[" + audioContentType + "] fade volume=" + fadeVolume + " count="
                + aLong;
        mediaPlayer.setVolume(fadeVolume);
    }

    /**
     * Ends the tick stream once nine counts have been handed out; the tick value itself is
     * ignored.
     */
    private static boolean hasFadeStepsRemaining(AtomicInteger count, Long tick) throws Exception {
        return count.get() < FADE_IN_OUT_LEVEL_COUNT;
    }

    private static Integer nextFadeCount(AtomicInteger count, Long tick) throws Exception {
        return count.getAndIncrement();
    }

    /**
     * Starts a fade from the player's current volume to fadeTarget and returns its subscription.
     * When the gap is under 0.09 (slice under 0.01), it sets the target at once and returns null.
     * mediaPlayer is read without a null check here, so callers check it first.
     */
    @Nullable
    private Disposable fade(
        float fadeTarget,
        @NonNull DisposableObserver<Integer> disposableObserver
    ) {
        float currentVolume = mediaPlayer.getVolume();
        float slice = (currentVolume - fadeTarget) / ((float) FADE_IN_OUT_LEVEL_COUNT);
        if (isAlmostSame(slice, 0f)) {
            String message = "[" + audioContentType + "] current volume is already target volume.";
            mediaPlayer.setVolume(fadeTarget);
            return null;
        }
        String message = "[" + audioContentType + "] fade current volume: " + currentVolume
                + " slice: " + slice
                + " target volume: " + fadeTarget;
        return setupCountDownObservable()
                .doOnNext((aLong) -> applyFadeStep(fadeTarget, slice, aLong))
                .subscribeWith(disposableObserver);
    }

    /**
     * Foreground level: the volume manager's volume for this player, or 1.0 when there is no
     * manager.
     */
    private float getMaxVolume() {
        if (internalVolumeManager != null) {
            return internalVolumeManager.getVolume(mediaPlayer);
        }
        return MAX_FADE_VOLUME;
    }

    private float getMinVolume() {
        if (internalVolumeManager != null && isAlmostSame(0f, internalVolumeManager.getVolume(mediaPlayer))) {
            return MUTE_FADE_VOLUME;
        }
        return MIN_FADE_VOLUME;
    }

    /**
     * Tolerance check used both for the zero-slice test in fade and for detecting a muted manager
     * volume.
     */
    @VisibleForTesting
    static boolean isAlmostSame(float a, float b) {
        return Math.abs(a - b) < 0.01f;
    }

    /**
     * Nulls the field only when the subscription was still live; a handle that is already disposed
     * is left in place.
     */
    @MainThread
    private void maybeDisposeFadeIn() {
        if (fadeInDisposable != null && !fadeInDisposable.isDisposed()) {
            fadeInDisposable.dispose();
            fadeInDisposable = null;
        }
    }

    @MainThread
    @VisibleForTesting
    void fadeIn() {
        // The observer's onComplete clears the field so that a later goForeground can fade again;
        // when fade returns null, the field is null straight away.
        fadeInDisposable = fade(getMaxVolume(), new DisposableObserver<Integer>() {
            @Override
            public void onComplete() {
                fadeInDisposable = null;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
            }
        });
    }

    @MainThread
    @VisibleForTesting
    void fadeOut() {
        fadeOutDisposable = fade(getMinVolume(), new DisposableObserver<Integer>() {
            @Override
            public void onComplete() {
                fadeOutDisposable = null;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer o) {
            }
        });
    }

    @MainThread
    public void goBackground() {
        String message = "[" + audioContentType + "]";
        if (mediaPlayer == null) {
            String nullMessage = "[" + audioContentType + "] mediaPlayer is null";
            return;
        }
        // A fade-out already under way is left to finish rather than restarted, so repeated calls
        // do not reset its progress.
        if (fadeOutDisposable == null) {
            // disposing fade in if it's not. and start background
            maybeDisposeFadeIn();
            fadeOut();
        }
    }

    @MainThread
    public void goBackgroundImmediately() {
        String message = "[" + audioContentType + "]";
        if (mediaPlayer == null) {
            String nullMessage = "[" + audioContentType + "] mediaPlayer is null";
            return;
        }
        // disposing fade in if it's not. and start background
        maybeDisposeFadeIn();
        // Jumps straight to the floor; only the fade-in is cancelled on this path.
        mediaPlayer.setVolume(getMinVolume());
    }

    @MainThread
    public void goForeground() {
        String message = "[" + audioContentType + "]";
        if (mediaPlayer == null) {
            String nullMessage = "[" + audioContentType + "] mediaPlayer is null";
            return;
        }
        if (fadeInDisposable == null) {
            maybeDisposeFadeOut();
            fadeIn();
        }
    }

    @MainThread
    public void goForegroundImmediately() {
        String message = "[" + audioContentType + "]";
        if (mediaPlayer == null) {
            String nullMessage = "[" + audioContentType + "] mediaPlayer is null";
            return;
        }
        maybeDisposeFadeOut();
        // Only the fade-out is cancelled before jumping to the foreground level.
        mediaPlayer.setVolume(getMaxVolume());
    }

    @MainThread
    @VisibleForTesting
    void maybeDisposeFadeOut() {
        if (fadeOutDisposable != null && !fadeOutDisposable.isDisposed()) {
            fadeOutDisposable.dispose();
            fadeOutDisposable = null;
        }
    }

    /**
     * Cancels both fades without changing the current volume or the player.
     */
    @MainThread
    public void resetContext() {
        maybeDisposeFadeIn();
        maybeDisposeFadeOut();
    }

    @MainThread
    public void setMediaPlayer(@Nullable PelveniaMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Emits 0 through 8 at 100 ms intervals on the main-thread scheduler and then completes.
     * takeWhile checks the counter before map increments it, so the tenth tick sees count 9 and
     * ends the stream. Each call makes a fresh counter, so every fade starts at step 0.
     */
    @VisibleForTesting
    Observable<Integer> setupCountDownObservable() {
        AtomicInteger count = new AtomicInteger(0);
        return Observable.interval(FADE_IN_OUT_DELAY_MILLIS, TimeUnit.MILLISECONDS, pelveniaExecutor.getMainThreadScheduler())
                .takeWhile(aLong -> hasFadeStepsRemaining(count, aLong))
                .map(aLong -> nextFadeCount(count, aLong));
    }
}
