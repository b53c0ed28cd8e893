package ai.pelvenia.cic.clientlib.builtins.audio.audiofocus;

import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction;
import ai.pelvenia.cic.clientlib.internal.audio.InternalAudioFocusManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Forwards audio focus action changes unchanged to the internal manager.
 */
public class AudioFocusManager {

    @NonNull
    private InternalAudioFocusManager internalAudioFocusManager;

    public AudioFocusManager(@NonNull InternalAudioFocusManager internalAudioFocusManager) {
        this.internalAudioFocusManager = internalAudioFocusManager;
    }

    /**
     * Enables or disables an audio focus action.
     *
     * @param audioFocusAction the audio focus action to be enabled or disabled
     * @param isEnabled whether the audio focus action is enabled
     */
    @MainThread
    public void setAudioFocusAction(@NonNull AudioFocusAction audioFocusAction, boolean isEnabled) {
        internalAudioFocusManager.setAudioFocusAction(audioFocusAction, isEnabled);
    }

    /**
     * Enables the given list of audio focus actions.
     *
     * @param actions the list to be replaced
     */
    @MainThread
    public void setAudioFocusActions(@NonNull AudioFocusAction... actions) {
        // EnumSet.copyOf throws IllegalArgumentException when no actions are passed, so an empty
        // list cannot be sent this way. Repeated actions collapse into one entry.
        EnumSet<AudioFocusAction> audioFocusActions = EnumSet.copyOf(Arrays.asList(actions));
        internalAudioFocusManager.setAudioFocusActions(audioFocusActions);
    }
}
