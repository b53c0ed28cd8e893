/*
 * Provides the PlaybackState entry in the AudioPlayer namespace for event context. The namespace
 * and name identify the entry, and createContextData reads the music player's current playback
 * state each time it is called.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultMusicEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {

    @NonNull
    private final DefaultMusicPlayer defaultMusicPlayer;

    public DefaultMusicEventContextFactory(@NonNull DefaultMusicPlayer defaultMusicPlayer) {
        this.defaultMusicPlayer = defaultMusicPlayer;
    }

    @NonNull
    @Override
    public String getNameSpace() {
        return AudioPlayer.NameSpace;
    }

    @NonNull
    @Override
    public String getName() {
        return "PlaybackState";
    }

    @Nullable
    @Override
    public ContextDataModel createContextData() {
        // The player is queried on every call, so the data reflects its state at that moment. The
        // result may be null, as the annotation allows.
        return defaultMusicPlayer.getPlaybackStateContextDataModel();
    }
}
