/*
 * Answers whether a content type is kept from the echo canceller by lookup in a fixed enum set.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Content types whose players get no echo canceller.
 */
public final class AcousticEchoCancellerBlacklist {
    /**
     * Starts empty and nothing here adds to it, so isBlacklist returns false for every type.
     */
    private static final EnumSet<AudioContentType> CONTENT_TYPES = EnumSet.noneOf(AudioContentType.class);

    private AcousticEchoCancellerBlacklist() {
    }

    public static boolean isBlacklist(@NonNull AudioContentType audioContentType) {
        return CONTENT_TYPES.contains(audioContentType);
    }
}
