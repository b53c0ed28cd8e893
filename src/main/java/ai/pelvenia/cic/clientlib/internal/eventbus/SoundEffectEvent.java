/*
 * Holds the event posted when a sound effect ends.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import androidx.annotation.Nullable;

/**
 * Events of the sound effect player.
 */
public class SoundEffectEvent {

    public static class EndOfSoundEffectEvent {
        /**
         * Readable both through the public field and through getToken.
         */
        @Nullable public final String token;

        public EndOfSoundEffectEvent(@Nullable String token) {
            this.token = token;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }
}
