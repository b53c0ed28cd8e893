package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.exoplayer.echocanceller;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.AudioTrackLayerManager;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * Renderers of a player whose output an echo canceller listens to. The canceller's reference
 * signal comes from its own native engine, which is not available here, so the renderers are the
 * default ones.
 */
public class AcousticEchoCancellerRenderersFactory extends DefaultRenderersFactory {
    public AcousticEchoCancellerRenderersFactory(@NonNull Context context,
                                                 @NonNull AudioContentType audioContentType,
                                                 @NonNull PelveniaExecutor pelveniaExecutor,
                                                 @NonNull AcousticEchoCanceller acousticEchoCanceller,
                                                 @Nullable AudioTrackLayerManager audioTrackLayerManager) {
        super(context);
    }
}
