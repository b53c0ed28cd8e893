/*
 * Puts the MusicRecognizeManager interface in front of an InternalMusicRecognizeManager, passing
 * each call and its return value straight through. Only startListeningMusic() adds anything of its
 * own, supplying a null request context.
 */
package ai.pelvenia.cic.clientlib.builtins.event;

import ai.pelvenia.cic.clientlib.api.event.MusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Map;

public class DefaultMusicRecognizeManager implements MusicRecognizeManager {
    private static final String TAG = "Pelvenia.core." + DefaultMusicRecognizeManager.class.getSimpleName();

    @NonNull
    private final InternalMusicRecognizeManager internalMusicRecognizeManager;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DefaultMusicRecognizeManager(@NonNull final InternalMusicRecognizeManager internalMusicRecognizeManager) {
        this.internalMusicRecognizeManager = internalMusicRecognizeManager;
    }

    @Override
    public boolean isAudioRecordingFinished() {
        return internalMusicRecognizeManager.isAudioRecordingFinished();
    }

    /**
     * In this class only maybeInterruptCapture carries AnyThread, so the other methods state no
     * threading contract here.
     */
    @AnyThread
    @Override
    public void maybeInterruptCapture() {
        internalMusicRecognizeManager.maybeInterruptCapture();
    }

    @Override
    public void maybeStopCapture() {
        internalMusicRecognizeManager.maybeStopCapture();
    }

    @Override
    public boolean maybeStopCapture(@Nullable String maybeSessionId) {
        // Returns the internal manager's result, including a false for a session id it does not
        // act on.
        return internalMusicRecognizeManager.maybeStopCapture(maybeSessionId);
    }

    @Override
    public void startListeningMusic() {
        // Passing null gives the same call as startListeningMusic(null), so both entry points
        // reach one internal method.
        internalMusicRecognizeManager.startListeningMusic(null);
    }

    @Override
    public void startListeningMusic(@Nullable Map<String, String> sequentialRequestContext) {
        internalMusicRecognizeManager.startListeningMusic(sequentialRequestContext);
    }
}
