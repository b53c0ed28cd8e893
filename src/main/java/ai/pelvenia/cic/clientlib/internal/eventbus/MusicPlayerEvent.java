/*
 * Defines immutable event payloads for audio playback: started, resumed, paused, failed, stopped
 * and finished. Each nested class is a plain value holder whose fields are set once in its
 * constructor and read back through getters. The stopped and finished events carry no data, so
 * receivers can tell them apart only by type. The outer class and every nested class are marked
 * @Keep, so code shrinking does not remove or rename them.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class MusicPlayerEvent {

    @Keep
    public static class PlayStartedEvent {
        @NonNull
        private final String audioItemId;
        @NonNull
        private final AudioPlayer.PlayBehavior playBehavior;

        public PlayStartedEvent(@NonNull String audioItemId, @Nullable AudioPlayer.PlayBehavior playBehavior) {
            this.audioItemId = audioItemId;
            this.playBehavior = playBehavior;
        }

        @NonNull
        public String getAudioItemId() {
            return audioItemId;
        }

        @NonNull
        public AudioPlayer.PlayBehavior getPlayBehavior() {
            return playBehavior;
        }
    }

    @Keep
    public static class PlayResumeEvent {
        /**
         * Set once by the constructor and returned unchanged by isExplicit; resume and pause
         * events share this same single-flag shape.
         */
        private final boolean explicit;

        public PlayResumeEvent(final boolean explicit) {
            this.explicit = explicit;
        }

        @NonNull
        public boolean isExplicit() {
            return explicit;
        }
    }

    @Keep
    public static class PlayPauseEvent {
        private final boolean explicit;

        public PlayPauseEvent(final boolean explicit) {
            this.explicit = explicit;
        }

        @NonNull
        public boolean isExplicit() {
            return explicit;
        }
    }

    @Keep
    public static class PlayErrorEvent {
        @NonNull
        private final String audioItemId;
        /**
         * May be null, in which case the getter below also returns null.
         */
        @Nullable
        private final PelveniaRequest errorMessagePelveniaRequest;

        public PlayErrorEvent(@NonNull String audioItemId, @Nullable PelveniaRequest errorMessagePelveniaRequest) {
            this.audioItemId = audioItemId;
            this.errorMessagePelveniaRequest = errorMessagePelveniaRequest;
        }

        @NonNull
        public String getAudioItemId() {
            return audioItemId;
        }

        /**
         * Returns the stored PelveniaRequest object itself, or null if null was passed to the
         * constructor.
         */
        @Nullable
        public PelveniaRequest getErrorMessageDialogRequestId() {
            return errorMessagePelveniaRequest;
        }
    }

    @Keep
    public static class PlayStoppedEvent {
    }

    @Keep
    public static class PlayFinishedEvent {
    }
}
