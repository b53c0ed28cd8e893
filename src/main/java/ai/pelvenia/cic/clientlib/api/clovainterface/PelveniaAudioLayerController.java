/*
 * Library-restricted contract for moving the audio layer to the foreground or background, normally
 * or immediately, and for stopping, pausing, resuming and checking media playback.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface PelveniaAudioLayerController {
    void goForeground();

    void goForegroundImmediately();

    void goBackground();

    void goBackgroundImmediately();

    void stopMedia();

    void pauseMedia();

    void pauseMedia(boolean completable);

    void resumeMedia();

    boolean isPlaying();
}
