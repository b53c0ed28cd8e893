/*
 * Puts the SpeechRecognizeManager interface in front of an InternalSpeechRecognizeManager, passing
 * calls through and supplying fixed values for the shorter overloads. Capture control, timeout
 * reset and text recognition are marked AnyThread, while starting voice listening is marked
 * MainThread. The legacy start method and the library-only recognize-only method call the same
 * internal startListeningVoice family, but the legacy method returns its PelveniaRequest, and the
 * recognize-only method adds a literal true and a freshly made UUID.
 */
package ai.pelvenia.cic.clientlib.builtins.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Map;

public class DefaultSpeechRecognizeManager implements SpeechRecognizeManager {
    private static final String TAG = "Pelvenia.core." + DefaultSpeechRecognizeManager.class.getSimpleName();

    @NonNull
    private final InternalSpeechRecognizeManager internalSpeechRecognizeManager;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DefaultSpeechRecognizeManager(@NonNull final InternalSpeechRecognizeManager internalSpeechRecognizeManager) {
        this.internalSpeechRecognizeManager = internalSpeechRecognizeManager;
    }

    @AnyThread
    @Override
    public boolean isAudioRecordingFinished() {
        return internalSpeechRecognizeManager.isAudioRecordingFinished();
    }

    @AnyThread
    @Override
    public void maybeInterruptCapture() {
        internalSpeechRecognizeManager.maybeInterruptCapture();
    }

    @AnyThread
    @Override
    public void maybeStopCapture() {
        internalSpeechRecognizeManager.maybeStopCapture();
    }

    @AnyThread
    @Override
    public boolean maybeStopCapture(@Nullable String maybeSessionId) {
        return internalSpeechRecognizeManager.maybeStopCapture(maybeSessionId);
    }

    @AnyThread
    @Override
    public void resetResponseTimeoutTimer() {
        // Passes null to the internal timer reset, so this public method never forwards an
        // argument for it.
        internalSpeechRecognizeManager.resetResponseTimeoutTimer(null);
    }

    @AnyThread
    @Override
    public void sendTextRecognize(@NonNull String text) {
        // The one-argument form fixes supportResponse to false, matching sendTextRecognize(text,
        // false).
        internalSpeechRecognizeManager.sendTextRecognize(text, false);
    }

    @AnyThread
    @Override
    public void sendTextRecognize(@NonNull String text, boolean supportResponse) {
        internalSpeechRecognizeManager.sendTextRecognize(text, supportResponse);
    }

    @MainThread
    @Override
    public void startListeningVoice() {
        // Passes null for all five arguments, so the context, audio data, session id,
        // recognize-everything flag and initiator all reach the internal manager unset.
        internalSpeechRecognizeManager.startListeningVoice(null, null, null, null, null);
    }

    @MainThread
    @Override
    public void startListeningVoice(@Nullable Map<String, String> sequentialRequestContext, @NonNull RecognizingAudioData audioData, @Nullable String maybeSessionId, @Nullable Boolean recognizeEverything, @Nullable SpeechRecognizer.Initiator initiator) {
        internalSpeechRecognizeManager.startListeningVoice(sequentialRequestContext, audioData, maybeSessionId, recognizeEverything, initiator);
    }

    @MainThread
    @Override
    public void startListeningVoice(@Nullable Map<String, String> sequentialRequestContext, @NonNull RecognizingAudioData audioData, @Nullable String maybeSessionId, @Nullable Boolean recognizeEverything, @Nullable SpeechRecognizer.Initiator initiator, @NonNull String maybeGeneratedRecognizeRequestEventId) {
        // The caller supplies the recognize-request event id here, instead of the recognize-only
        // path generating one with makeUuid.
        internalSpeechRecognizeManager.startListeningVoice(sequentialRequestContext, audioData, maybeSessionId, recognizeEverything, initiator, maybeGeneratedRecognizeRequestEventId);
    }

    @MainThread
    @Nullable
    @Override
    public PelveniaRequest startListeningVoiceLegacy(@Nullable Map<String, String> sequentialRequestContext, @NonNull RecognizingAudioData audioData, @Nullable String maybeSessionId, @Nullable Boolean doesRecognizeEverying, @Nullable SpeechRecognizer.Initiator maybeInitiator) {
        // Same internal call as the five-argument startListeningVoice, but its PelveniaRequest result
        // is returned instead of dropped.
        return internalSpeechRecognizeManager.startListeningVoice(sequentialRequestContext, audioData, maybeSessionId, doesRecognizeEverying, maybeInitiator);
    }

    /**
     * Library-only and main-thread only, like the other startListeningVoice entry points.
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void startListeningVoiceRecognizeOnly() {
        // Uses the seven-argument internal overload with a literal true and a newly made UUID,
        // leaving every other argument null.
        internalSpeechRecognizeManager.startListeningVoice(null, null, null, null, true, null, PelveniaEventProtocolClient.makeUuid());
    }
}
