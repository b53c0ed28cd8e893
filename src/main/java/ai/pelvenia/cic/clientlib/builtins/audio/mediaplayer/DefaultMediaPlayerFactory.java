/*
 * Supplies media players for the client, deciding per content type whether a player may use the
 * shared echo canceller.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates a new DefaultPelveniaMediaPlayer on each call. All players share this factory's executor
 * and layer manager.
 */
public class DefaultMediaPlayerFactory implements PelveniaMediaPlayer.Factory {
    @NonNull
    private final Context context;
    @NonNull
    private final String userAgent;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    /**
     * Shared by every player whose type isn't blacklisted; null leaves all players without echo
     * cancellation.
     */
    @Nullable
    private final AcousticEchoCanceller acousticEchoCanceller;
    @Nullable
    private final AudioTrackLayerManager audioTrackLayerManager;

    public DefaultMediaPlayerFactory(
            @NonNull Context context,
            @NonNull String userAgent,
            @NonNull PelveniaExecutor pelveniaExecutor,
            @Nullable AcousticEchoCanceller acousticEchoCanceller,
            @Nullable AudioTrackLayerManager audioTrackLayerManager
    ) {
        // Keeps the application context rather than the caller's, so players built later don't
        // hold on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
        this.pelveniaExecutor = pelveniaExecutor;
        this.acousticEchoCanceller = acousticEchoCanceller;
        this.audioTrackLayerManager = audioTrackLayerManager;
    }

    @Override
    public PelveniaMediaPlayer create(@NonNull AudioContentType audioContentType) {
        // Blacklisted content types get no echo canceller even when one was supplied; every other
        // type gets the shared one, which may itself be null.
        AcousticEchoCanceller acousticEchoCanceller = AcousticEchoCancellerBlacklist.isBlacklist(audioContentType) ? null : this.acousticEchoCanceller;
        return new DefaultPelveniaMediaPlayer(
                context,
                userAgent,
                audioContentType,
                pelveniaExecutor,
                acousticEchoCanceller,
                audioTrackLayerManager
        );
    }
}
