package ai.pelvenia.cic.clientlib.api.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Which sound effects play around a conversation.
 */
public enum SoundEffectMode {
    BASIC,
    ENHANCED;

    /**
     * @return the mode of the given name, or BASIC for an unknown name
     */
    @NonNull
    public static SoundEffectMode getModeFromName(@Nullable String name) {
        for (SoundEffectMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return BASIC;
    }
}
