package ai.pelvenia.cic.clientlib.api.event;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Map;

/**
 * Text recognition may be sent from any thread, but every voice-capture start must run on the main
 * thread. Stop, interrupt and status queries may be called from any thread.
 */
public interface SpeechRecognizeManager {
    /**
     * Sends a Recognize event corresponding to this {@code utterance}.
     * <p>
     * Unlike {@link #startListeningVoice()}, you can directly send the accepted utterance to Pelvenia.
     *
     * @param utterance required. accepted utterance to send it to Pelvenia as {@code payload.query} of {@code Recognize} event.
     */
    @AnyThread
    void sendTextRecognize(@NonNull final String utterance);

    /**
     * Sends a Recognize event corresponding to this {@code utterance}.
     * <p>
     * Unlike {@link #startListeningVoice()}, you can directly send the accepted utterance to Pelvenia.
     *
     * @param utterance      required.  accepted utterance to send it to Pelvenia as {@code payload.query} of {@code Recognize} event.
     * @param clearExistDialog whether existing dialogs should be cleared before starting a new dialog.
     */
    @AnyThread
    void sendTextRecognize(@NonNull final String utterance, final boolean clearExistDialog);

    /**
     * Start capturing audio for speech recognition. This will trigger a SpeechRecognizer Recognize event.
     */
    @MainThread
    void startListeningVoice();

    /**
     * Start capturing audio for speech recognition only.
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    void startListeningVoiceRecognizeOnly();

    /**
     * Start capturing audio for speech recognition. This will trigger a SpeechRecognizer Recognize event.
     *
     * @param configuration     The map of feature id and configurations of speech recognizer.
     * @param audioData         required. The audio data to recognize
     * @param dialogRequestId   optional. The dialog request id of the request.
     * @param hasWakeWord       optional. If you trigger recognize event by wake word.
     * @param initiator         optional. The initiator of this recognize event.
     */
    @MainThread
    void startListeningVoice(
            @Nullable final Map<String, String> configuration,
            @NonNull RecognizingAudioData audioData,
            @Nullable String dialogRequestId,
            @Nullable Boolean hasWakeWord,
            @Nullable SpeechRecognizer.Initiator initiator
    );


    /**
     * Start capturing audio for speech recognition. This will trigger a SpeechRecognizer Recognize event.
     *
     * @param configuration     The map of feature id and configurations of speech recognizer.
     * @param audioData         required. The audio data to recognize
     * @param dialogRequestId   optional. The dialog request id of the request.
     * @param hasWakeWord       optional. If you trigger recognize event by wake word.
     * @param initiator         optional. The initiator of this recognize event.
     * @param context           required. The context data.
     */
    @MainThread
    void startListeningVoice(
            @Nullable final Map<String, String> configuration,
            @NonNull RecognizingAudioData audioData,
            @Nullable String dialogRequestId,
            @Nullable Boolean hasWakeWord,
            @Nullable SpeechRecognizer.Initiator initiator,
            @NonNull String context
    );

    /**
     * Legacy counterpart of the five-argument startListeningVoice, taking the same parameters but
     * returning the PelveniaRequest. The result is nullable, so callers must handle null.
     */
    @Nullable
    @MainThread
    PelveniaRequest startListeningVoiceLegacy(
            @Nullable final Map<String, String> configuration,
            @NonNull RecognizingAudioData audioData,
            @Nullable String dialogRequestId,
            @Nullable Boolean hasWakeWord,
            @Nullable SpeechRecognizer.Initiator initiator
    );

    /**
     * Interrupt the current ongoing speech recognition.
     */
    @AnyThread
    void maybeInterruptCapture();

    /**
     * Stop capturing audio for speech recognition. Subsequent audio data will not be sent.
     *
     * @param reason The reason for stopping the ongoing speech recognition.
     *
     * @return true if stopping was successful, false otherwise.
     */
    @AnyThread
    boolean maybeStopCapture(@Nullable final String reason);

    /**
     * Stop capturing audio for speech recognition.
     */
    @AnyThread
    void maybeStopCapture();

    /**
     * Reports whether audio recording for the current recognition has finished. It may be called
     * from any thread.
     */
    @AnyThread
    boolean isAudioRecordingFinished();

    /**
     * Restricted to use inside the library; applications must not call it. It may be called from
     * any thread.
     */
    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    void resetResponseTimeoutTimer();

    /**
     * Source of the audio buffer read during speech recognition. An implementation can be passed to
     * {@link #startListeningVoice(Map, RecognizingAudioData, String, Boolean, SpeechRecognizer.Initiator)}.
     */
    interface RecognizingAudioData {
        /**
         * Must never return null. Each element is one 16-bit signed sample. The six-argument and
         * legacy start methods accept this type as well as the five-argument one linked above.
         */
        @NonNull
        short[] getVoiceData();
    }
}
