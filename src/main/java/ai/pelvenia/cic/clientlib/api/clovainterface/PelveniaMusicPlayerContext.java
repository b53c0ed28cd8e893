/*
 * Carries a snapshot of the music player's play state, repeat mode, current item duration and
 * position as an immutable value. Callers fill a Builder, whose fields start at PlayState.NONE,
 * RepeatPlayMode.NONE, a null duration and position 0, then call build(), which copies the four
 * builder fields into a new context.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

import ai.pelvenia.cic.clientlib.api.audio.PlayState;
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The music player's state handed to a view when it attaches.
 */
public class PelveniaMusicPlayerContext {
    @NonNull private final PlayState playState;
    @NonNull private final RepeatPlayMode repeatPlayMode;
    @Nullable private final Integer duration;
    private final long currentPosition;

    /**
     * Copies each field once, so setter calls made on the same Builder afterwards change only
     * contexts built after them, and one Builder can build several contexts.
     */
    private PelveniaMusicPlayerContext(@NonNull Builder builder) {
        this.playState = builder.playState;
        this.repeatPlayMode = builder.repeatPlayMode;
        this.duration = builder.duration;
        this.currentPosition = builder.currentPosition;
    }

    @NonNull
    public PlayState getPlayState() {
        return playState;
    }

    @NonNull
    public RepeatPlayMode getRepeatPlayMode() {
        return repeatPlayMode;
    }

    /**
     * @return duration of the current item in milliseconds, null when unknown
     */
    @Nullable
    public Integer getDuration() {
        return duration;
    }

    /**
     * Returns the position as set on the builder, 0 when it was never set; nothing here bounds it
     * by the duration.
     */
    public long getCurrentPosition() {
        return currentPosition;
    }

    public static class Builder {
        @NonNull private PlayState playState = PlayState.NONE;
        @NonNull private RepeatPlayMode repeatPlayMode = RepeatPlayMode.NONE;
        @Nullable private Integer duration;
        private long currentPosition;

        @NonNull
        public Builder playState(@NonNull PlayState playState) {
            this.playState = playState;
            return this;
        }

        @NonNull
        public Builder repeatPlayMode(@NonNull RepeatPlayMode repeatPlayMode) {
            this.repeatPlayMode = repeatPlayMode;
            return this;
        }

        @NonNull
        public Builder duration(@Nullable Integer duration) {
            // Passing null, or never calling this, leaves getDuration returning null.
            this.duration = duration;
            return this;
        }

        @NonNull
        public Builder currentPosition(long currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        @NonNull
        public PelveniaMusicPlayerContext build() {
            return new PelveniaMusicPlayerContext(this);
        }
    }
}
