/*
 * Holds the playback state machine: one InternalPlaybackState plus a separate implicit-pause flag.
 * Each transition setter checks the current state, changes it only when the transition is allowed,
 * and returns whether it changed. AudioPlaybackController uses that result to decide whether to
 * call the player. The View wrapper offers the same queries read-only and reads through to this
 * holder, so it reflects later changes rather than a snapshot.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.audio.PlayState;

import androidx.annotation.NonNull;

public final class AudioPlaybackStateHolder {

    @NonNull
    private AudioPlaybackController.InternalPlaybackState internalPlaybackState = AudioPlaybackController.InternalPlaybackState.Initialized;
    private boolean isImplicitlyPaused = false;

    @NonNull
    public PlayState getPlayState() {
        return internalPlaybackState.getPlayState();
    }

    public boolean isAlreadyImplicitlyPaused() {
        return isImplicitlyPaused;
    }

    public boolean isClean() {
        return internalPlaybackState == AudioPlaybackController.InternalPlaybackState.Initialized;
    }

    public boolean isPaused() {
        return internalPlaybackState == AudioPlaybackController.InternalPlaybackState.MediaPlayPaused;
    }

    public boolean isPlaying() {
        return internalPlaybackState == AudioPlaybackController.InternalPlaybackState.MediaPlayStartedOrResumed;
    }

    public boolean isPreparing() {
        return internalPlaybackState == AudioPlaybackController.InternalPlaybackState.MediaPlayIssued;
    }

    public boolean isStopped() {
        return internalPlaybackState == AudioPlaybackController.InternalPlaybackState.MediaPlayStopped;
    }

    /**
     * XOR of the old and new values: returns true only when the flag actually flips, so setting
     * true twice returns false the second time.
     */
    public boolean setImplicitlyPaused(boolean implicitlyPaused) {
        boolean changed = isImplicitlyPaused ^ implicitlyPaused;
        isImplicitlyPaused = implicitlyPaused;
        return changed;
    }

    /**
     * Returns false when the state is already Initialized.
     */
    public boolean setInitialized() {
        boolean changed = !isClean();
        if (changed) {
            internalPlaybackState = AudioPlaybackController.InternalPlaybackState.Initialized;
        }
        return changed;
    }

    /**
     * Overwrites any current state, playing included.
     */
    public boolean setIssued() {
        // allow issued multiple time
        internalPlaybackState = AudioPlaybackController.InternalPlaybackState.MediaPlayIssued;
        return true;
    }

    /**
     * Sets both fields directly, with none of the transition checks the other setters apply.
     */
    public void setParameters(@NonNull AudioPlaybackController.InternalPlaybackState internalPlaybackState, boolean implicitlyPaused) {
        this.internalPlaybackState = internalPlaybackState;
        this.isImplicitlyPaused = implicitlyPaused;
    }

    public boolean setPaused() {
        boolean changed = isPlaying();
        if (changed) {
            internalPlaybackState = AudioPlaybackController.InternalPlaybackState.MediaPlayPaused;
        }
        return changed;
    }

    public boolean setResumed() {
        boolean changed = isPaused();
        if (changed) {
            internalPlaybackState = AudioPlaybackController.InternalPlaybackState.MediaPlayStartedOrResumed;
        }
        return changed;
    }

    /**
     * Allowed from every state except playing, so a start works from Initialized, issued, paused
     * or stopped.
     */
    public boolean setStarted() {
        boolean changed = !isPlaying();
        if (changed) {
            internalPlaybackState = AudioPlaybackController.InternalPlaybackState.MediaPlayStartedOrResumed;
        }
        return changed;
    }

    /**
     * Refused from Initialized, so a holder that was never started stays clean, and refused when
     * already stopped, so repeated stops report no change.
     */
    public boolean setStopped() {
        boolean changed = !isStopped() && !isClean();
        if (changed) {
            internalPlaybackState = AudioPlaybackController.InternalPlaybackState.MediaPlayStopped;
        }
        return changed;
    }

    /**
     * Read-only facade with no setters; its private constructor means instances come only from
     * toView.
     */
    public static final class View {

        @NonNull
        private final AudioPlaybackStateHolder audioPlaybackStateHolder;

        private View(@NonNull AudioPlaybackStateHolder audioPlaybackStateHolder) {
            this.audioPlaybackStateHolder = audioPlaybackStateHolder;
        }

        @NonNull
        public PlayState getPlayState() {
            return audioPlaybackStateHolder.getPlayState();
        }

        public boolean isClean() {
            return audioPlaybackStateHolder.isClean();
        }

        public boolean isAlreadyImplicitlyPaused() {
            return audioPlaybackStateHolder.isAlreadyImplicitlyPaused();
        }

        public boolean isPaused() {
            return audioPlaybackStateHolder.isPaused();
        }

        public boolean isPlaying() {
            return audioPlaybackStateHolder.isPlaying();
        }

        public boolean isPreparing() {
            return audioPlaybackStateHolder.isPreparing();
        }

        public boolean isStopped() {
            return audioPlaybackStateHolder.isStopped();
        }
    }

    public View toView() {
        return new View(this);
    }
}
