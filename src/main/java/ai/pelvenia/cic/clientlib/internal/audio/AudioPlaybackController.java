/*
 * Forwards pause, resume, seek, start and stop requests to the current media player and records
 * the outcome in a shared AudioPlaybackStateHolder. Each request is first checked against the
 * holder's transition rules, and the player is called only when the transition succeeds, so
 * repeated or out-of-order requests are ignored. Pauses and resumes are either manual or implicit.
 * The implicit flag is tracked apart from the state so that a manual resume does not restart audio
 * that is still implicitly paused. With no player set, these requests return early without
 * changing state.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.audio.PlayState;
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 *  Manage playback state.
 */
public class AudioPlaybackController {

    private static final String TAG = "Pelvenia.core.audiolayer." + AudioPlaybackController.class.getSimpleName();

    private final AudioPlaybackStateHolder audioPlaybackStateHolder = new AudioPlaybackStateHolder();

    @Nullable
    private PelveniaMediaPlayer mediaPlayer;

    private RepeatPlayMode repeatPlayMode = RepeatPlayMode.NONE;

    /**
     * Maps internal states to the public PlayState; MediaPlayIssued and MediaPlayStopped both
     * report STOPPED, so callers that need to tell them apart use the holder's isPreparing or
     * isStopped.
     */
    public enum InternalPlaybackState {
        Initialized(PlayState.IDLE),
        MediaPlayIssued(PlayState.STOPPED),
        MediaPlayStartedOrResumed(PlayState.PLAYING),
        MediaPlayPaused(PlayState.PAUSED),
        MediaPlayStopped(PlayState.STOPPED);

        @NonNull
        private final PlayState playState;

        InternalPlaybackState(@NonNull PlayState playState) {
            this.playState = playState;
        }

        @NonNull
        public PlayState getPlayState() {
            return playState;
        }
    }

    @NonNull
    public PlayState getPlayState() {
        return getStateHolder().getPlayState();
    }

    @NonNull
    public RepeatPlayMode getRepeatPlayMode() {
        return repeatPlayMode;
    }

    @NonNull
    @VisibleForTesting
    public AudioPlaybackStateHolder getStateHolder() {
        return audioPlaybackStateHolder;
    }

    @NonNull
    public AudioPlaybackStateHolder.View getStateHolderView() {
        return getStateHolder().toView();
    }

    @AnyThread
    public synchronized boolean pausePlayback(boolean manually) {
        if (mediaPlayer == null) {
            return false;
        }

        if (manually) {
            if (getStateHolder().setPaused()) {
                getStateHolder().setImplicitlyPaused(false);
                // If manually paused, should pause real playback.
                mediaPlayer.pause();
                return true;
            }
        } else {
            if (getStateHolder().setImplicitlyPaused(true) && getStateHolder().isPlaying()) {
                // When implicitly paused, should pause real playback.
                mediaPlayer.pause();
            }
        }
        return false;
    }

    /**
     * Marks the request issued whatever the current state is, playing included.
     */
    public void prepare() {
        getStateHolder().setIssued();
    }

    /**
     * Returns to Initialized with repeat mode NONE; the implicit-pause flag keeps its current
     * value.
     */
    public void resetContext() {
        getStateHolder().setInitialized();
        repeatPlayMode = RepeatPlayMode.NONE;
    }

    @AnyThread
    public boolean resumePlayback(boolean manually) {
        if (mediaPlayer == null) {
            return false;
        }

        if (manually) {
            if (getStateHolder().setResumed()) {
                if (!getStateHolder().isAlreadyImplicitlyPaused()) {
                    // Should resume only if not paused implicitly
                    mediaPlayer.resume();
                }
                return true;
            }
        } else {
            if (getStateHolder().setImplicitlyPaused(false) && getStateHolder().isPlaying()) {
                // When implicitly resumed, should resume real playback.
                mediaPlayer.resume();
            }
        }
        return false;
    }

    @AnyThread
    public void seek(long positionMillis) {
        if (mediaPlayer == null) {
            return;
        }

        String message = "seek positionMillis=" + positionMillis;
        mediaPlayer.seek(positionMillis);
    }

    @AnyThread
    public void seekDelta(long positionDeltaMillis) {
        if (mediaPlayer == null) {
            return;
        }

        long currentPlaybackPosition = mediaPlayer.getCurrentPlaybackPosition();
        String message = "seek currentPlaybackPosition=" + currentPlaybackPosition +
                " deltaMillis=" + positionDeltaMillis;

        // Clamps at zero from below: at position 3000 with a delta of -5000 this seeks to 0. No
        // upper clamp is applied.
        seek(Math.max(0, currentPlaybackPosition + positionDeltaMillis));
    }

    @AnyThread
    public synchronized void setMediaPlayer(@Nullable PelveniaMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setRepeatPlayMode(@NonNull RepeatPlayMode repeatPlayMode) {
        this.repeatPlayMode = repeatPlayMode;
    }

    public void startPlayback(@NonNull Uri mediaUri, @Nullable String contentToken, long offsetInMilliseconds) throws IOException {
        startPlayback(mediaUri, contentToken, offsetInMilliseconds, null);
    }

    /**
     * The state becomes playing only after play returns; if play throws IOException, the holder is
     * left unchanged.
     */
    public void startPlayback(@NonNull Uri mediaUri, @Nullable String contentToken, long offsetInMilliseconds, @Nullable Map<String, String> headerMap) throws IOException {
        if (mediaPlayer == null) {
            return;
        }

        mediaPlayer.play(mediaUri, contentToken, offsetInMilliseconds, headerMap);
        getStateHolder().setStarted();
    }

    public void startPlayback(@NonNull List<Pair<Uri, String>> concatenateList, boolean looping) throws IOException {
        startPlayback(concatenateList, looping, null);
    }

    /**
     * Looping is set after the concatenated play call, and the state is marked started only after
     * both calls return.
     */
    public void startPlayback(@NonNull List<Pair<Uri, String>> concatenateList, boolean looping, @Nullable Map<String, String> headerMap) throws IOException {
        if (mediaPlayer == null) {
            return;
        }

        mediaPlayer.playByConcatenating(concatenateList, headerMap);
        mediaPlayer.setLooping(looping);
        getStateHolder().setStarted();
    }

    @AnyThread
    public synchronized boolean stopPlayback(boolean manually) {
        if (mediaPlayer == null) {
            return false;
        }

        if (getStateHolder().setStopped()) {
            if (manually) {
                mediaPlayer.stop();
            }
            return true;
        }
        return false;
    }
}
