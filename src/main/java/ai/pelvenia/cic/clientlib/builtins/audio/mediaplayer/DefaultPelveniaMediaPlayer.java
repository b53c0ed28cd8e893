/*
 * Exposes the player interface on top of an adapter that is driven from the Android main thread.
 * Commands are wrapped as actions, posted to the executor's main-thread scheduler and return at
 * once. Queries run there as callables and block the caller until the answer comes back. On the
 * main thread both run inline instead, and the getters turn missing answers into fixed defaults.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class DefaultPelveniaMediaPlayer implements PelveniaMediaPlayer {

    private static final String TAG = "Pelvenia.core.audiolayer." + DefaultPelveniaMediaPlayer.class.getSimpleName();

    @NonNull
    private final PelveniaExecutor pelveniaExecutor;

    /**
     * Does the actual playback; every call except setEventListener reaches it through the
     * main-thread helpers.
     */
    @NonNull
    private final ExoPlayerAdapter player;

    /**
     * Builds one adapter per player from the given content type, executor, echo canceller and
     * layer manager; the last two may be null.
     */
    DefaultPelveniaMediaPlayer(
            @NonNull Context context,
            @NonNull String userAgent,
            @NonNull AudioContentType audioContentType,
            @NonNull PelveniaExecutor pelveniaExecutor,
            @Nullable AcousticEchoCanceller acousticEchoCanceller,
            @Nullable AudioTrackLayerManager audioTrackLayerManager
    ) {
        this.player = new ExoPlayerAdapter(
                context,
                userAgent,
                audioContentType,
                pelveniaExecutor,
                acousticEchoCanceller,
                audioTrackLayerManager
        );
        this.pelveniaExecutor = pelveniaExecutor;
    }

    /**
     * Only the main looper runs the action inline. Any other thread, including one with its own
     * looper, goes through pelveniaExecutor's main thread scheduler. Inline, an exception from the
     * player is swallowed.
     */
    @AnyThread
    private void runOnMainThread(@NonNull final Action action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The empty error callback consumes failures, so RxJava doesn't route them to its
            // global error handler; the caller can't learn whether the action ran.
            Completable.fromAction(action)
                    .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
                    .doOnError((Consumer<Throwable>) e->handleMainThreadError(e))
                    .subscribe(() -> { }, e -> { });
        } else {
            try {
                action.run();
            } catch (Exception e) {
                // Errors from the player are ignored.
            }
        }
    }

    private static void handleMainThreadError(Throwable throwable) throws Exception {

    }

    @AnyThread
    private <T> T runOnMainThreadAndGet(@NonNull final Callable<T> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The caller blocks in blockingGet until the callable has run on the main scheduler,
            // and a failure there is rethrown to the caller.
            return Single.fromCallable(action)
                    .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
                    .doOnError(e->handleMainThreadErrorAndGet(e))
                    .blockingGet();
        } else {
            // On the main thread the callable runs inline instead of being queued and waited for;
            // a failure here yields null, which the getters below turn into defaults.
            try {
                return action.call();
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static void handleMainThreadErrorAndGet(Throwable throwable) throws Exception {

    }

    @Override
    @AnyThread
    public void play(@NonNull Uri uri, @Nullable String tag) {
        // Returns before playback starts; the adapter's play runs later on the main thread, or
        // right away when already there.
        runOnMainThread(() -> {
            applyPlay(uri, tag);
        });
    }

    @Override
    @AnyThread
    public void play(@NonNull Uri uri, @Nullable String tag, long offsetInMilliseconds) {
        runOnMainThread(() -> {
            applyPlay(uri, tag, offsetInMilliseconds);
        });
    }

    @Override
    public void play(@NonNull Uri uri, @Nullable String tag, long offsetInMilliseconds, @Nullable Map<String, String> headers) {
        runOnMainThread(() -> {
            applyPlay(uri, tag, offsetInMilliseconds, headers);
        });
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @AnyThread
    public void playByConcatenating(@NonNull List<Pair<Uri, String>> audioSources) {
        runOnMainThread(() -> {
            applyPlayByConcatenating(audioSources);
        });
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @AnyThread
    public void playByConcatenating(@NonNull List<Pair<Uri, String>> audioSources, @Nullable Map<String, String> headers) {
        runOnMainThread(() -> {
            applyPlayByConcatenating(audioSources, headers);
        });
    }

    @Override
    @AnyThread
    public void pause() {
        // Pause, resume and stop likewise return before the adapter acts when called off the main
        // thread.
        runOnMainThread(
                player::pause
        );
    }

    @Override
    @AnyThread
    public void resume() {
        runOnMainThread(
                player::resume
        );
    }

    @Override
    @AnyThread
    public void stop() {
        runOnMainThread(
                player::stop
        );
    }

    /**
     * Declared to throw so the lambdas above can call them inside an Action, whose run method may
     * throw.
     */
    private void applyPlay(Uri audioUri, String tag) throws Exception {
        player.play(audioUri, tag);
    }

    private void applyPlay(Uri audioUri, String tag, long offsetInMilliseconds) throws Exception {
        player.play(audioUri, tag, offsetInMilliseconds);
    }

    private void applyPlay(Uri audioUri, String tag, long offsetInMilliseconds, Map headers) throws Exception {
        player.play(audioUri, tag, offsetInMilliseconds, headers);
    }

    private void applyPlayByConcatenating(List audioSources) throws Exception {
        player.playByConcatenating(audioSources);
    }

    private void applyPlayByConcatenating(List audioSources, Map headers) throws Exception {
        player.playByConcatenating(audioSources, headers);
    }

    @Override
    @AnyThread
    public void release() {
        runOnMainThread(
                player::release
        );
    }

    @Override
    @AnyThread
    public void seek(long offsetInMilliseconds) {
        runOnMainThread(() -> {
            applySeek(offsetInMilliseconds);
        });
    }

    @Override
    @AnyThread
    public void setVolume(float volume) {
        runOnMainThread(() -> {
            applyVolume(volume);
        });
    }

    private void applyVolume(float volume) throws Exception {
        player.setVolume(volume);
    }

    private void applySeek(long offsetInMilliseconds) throws Exception {
        player.seek(offsetInMilliseconds);
    }

    @Override
    @AnyThread
    public boolean isPlaying() {
        // Boolean.TRUE.equals maps a null answer to false.
        return Boolean.TRUE.equals(runOnMainThreadAndGet(
                player::isPlaying
        ));
    }

    @Override
    @AnyThread
    public float getVolume() {
        Float volume = runOnMainThreadAndGet(
                player::getVolume
        );
        // A null answer, from a failed inline call, reads as volume 0.
        return volume == null ? 0f : volume;
    }

    @Override
    @AnyThread
    public long getCurrentPlaybackPosition() {
        Long currentPlaybackPosition = runOnMainThreadAndGet(
                player::getCurrentPlaybackPosition
        );
        // Same fallback as getVolume: a null position reads as 0 ms.
        return currentPlaybackPosition == null ? 0L : currentPlaybackPosition;
    }

    @Nullable
    @Override
    @AnyThread
    public Integer getDuration() {
        Integer duration = runOnMainThreadAndGet(
                player::getDuration
        );
        // Null and negative durations both come back as null; an answer of -1 gives null while 0
        // stays 0.
        return duration == null || duration < 0 ? null : duration;
    }

    @Override
    @AnyThread
    public void setEventListener(@NonNull EventListener listener) {
        // Not routed through the main thread: the listener is set on the adapter from the calling
        // thread.
        player.setEventListener(listener);
    }

    @Override
    @AnyThread
    public void setLooping(boolean isLooping) {
        runOnMainThread(() -> {
            applyLooping(isLooping);
        });
    }

    private void applyLooping(boolean isLooping) throws Exception {
        player.setLooping(isLooping);
    }
}
