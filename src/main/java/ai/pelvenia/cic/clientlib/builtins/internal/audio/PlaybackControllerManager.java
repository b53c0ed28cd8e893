/*
 * Stops whatever audio holds the foreground layer reported by AudioLayerManager. A CONTENTS layer
 * stops the music player if one has been set, and a DIALOGUE layer clears the voice speaker when
 * it is playing or has items queued. Any other layer does nothing.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.audio;

import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaybackControllerManager {
    @NonNull
    private final DefaultVoiceSpeaker defaultVoiceSpeaker;
    /**
     * Starts null and is attached later through setDefaultMusicPlayer; a CONTENTS stop before that
     * does nothing.
     */
    @Nullable
    private DefaultMusicPlayer defaultMusicPlayer;
    @NonNull
    private final AudioLayerManager audioLayerManager;

    public PlaybackControllerManager(@NonNull DefaultVoiceSpeaker defaultVoiceSpeaker, @NonNull AudioLayerManager audioLayerManager) {
        this.defaultVoiceSpeaker = defaultVoiceSpeaker;
        this.audioLayerManager = audioLayerManager;
    }

    public void setDefaultMusicPlayer(@Nullable DefaultMusicPlayer defaultMusicPlayer) {
        this.defaultMusicPlayer = defaultMusicPlayer;
    }

    public void stop() {
        AudioLayerRule.AudioType foregroundLayer = audioLayerManager.getForegroundLayer();
        // Only CONTENTS and DIALOGUE are handled; the switch has no default, so any other layer
        // falls through untouched.
        switch (foregroundLayer) {
            case CONTENTS:
                if (defaultMusicPlayer != null) defaultMusicPlayer.stopMusic(false);
                break;
            case DIALOGUE:
                // clear() runs only when the speaker is playing or has something queued.
                if (defaultVoiceSpeaker.isPlaying() || defaultVoiceSpeaker.isItemInQueue()) {
                    defaultVoiceSpeaker.clear();
                }
                break;
        }
    }
}
