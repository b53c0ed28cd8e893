/*
 * Shares one DefaultVoiceRecorder microphone between a keyword detector and a speech recognizer
 * through a single State machine. Each registered client gets a VoiceRecorder view, an inner class
 * without fields of its own that reads and changes the outer state. Per-client calls look the view
 * up and do nothing, or return -1 or null, for an unregistered client. The microphone opens when a
 * client starts from IDLE and closes only on a move back to IDLE.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder;

import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordBuffer;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ConcurrentHashMap;

public class SharedVoiceRecorder {
    private static final String TAG = "Pelvenia.core.keyword." + SharedVoiceRecorder.class.getSimpleName();

    public enum Client {
        KEYWORD_DETECTOR,
        SPEECH_RECOGNIZER,
    }

    @NonNull
    private final DefaultVoiceRecorder defaultVoiceRecorder;
    @NonNull
    private final ConcurrentHashMap<Client, VoiceRecorder> voiceRecorders = new ConcurrentHashMap<>();

    /**
     * 2000 ms in 80 ms units gives 2000 / 80 = 25 units.
     */
    private static final int DEFAULT_KEYWORD_BUFFER_DURATION_IN_MS = 2000;
    private static final int DEFAULT_KEYWORD_BUFFER_UNIT_DURATION_IN_MS = VoiceRecorder.KEYWORD_DETECTOR_SAMPLING_INTERVAL_MILLIS;
    @VisibleForTesting
    static final int DEFAULT_KEYWORD_BUFFER_SIZE = DEFAULT_KEYWORD_BUFFER_DURATION_IN_MS / DEFAULT_KEYWORD_BUFFER_UNIT_DURATION_IN_MS;

    @VisibleForTesting
    static final int DEFAULT_KEYWORD_DETECTOR_FRAME_SIZE_IN_SHORT = 160;

    @VisibleForTesting
    static final int DEFAULT_RECOGNIZED_KEYWORD_FRAME_SIZE = 8;
    @VisibleForTesting
    static final int DEFAULT_PRE_HEADER_BUFFER_IN_KEYWORD_DETECTOR_FRAME = 20;

    @Nullable
    private PelveniaKeywordBuffer pelveniaKeywordBuffer;

    /**
     * Shared by both views. IDLE holds exactly when no AudioRecord is open: every move to IDLE
     * closes it, and every start from IDLE opens it first, throwing before the state changes if
     * that fails.
     */
    @NonNull
    private State state = State.IDLE;

    @VisibleForTesting
    enum State {
        IDLE,
        KEYWORD_DETECTING,
        KEYWORD_DETECTED,
        /**
         * The recognizer is reading while the keyword detector also holds the microphone; the
         * keyword detector cannot read here.
         */
        SPEECH_RECOGNIZING_WITH_KEYWORD,
        SPEECH_RECOGNIZING_WITHOUT_KEYWORD,
    }

    public SharedVoiceRecorder(@Nullable AcousticEchoCanceller acousticEchoCanceller,
                               boolean enableTopMicrophone,
                               boolean enableMicDump) {
        this.defaultVoiceRecorder = new DefaultVoiceRecorder(acousticEchoCanceller, enableTopMicrophone, enableMicDump);
    }

    /**
     * Returns a new view on each call. Any client other than KEYWORD_DETECTOR gets the recognizer
     * view.
     */
    @NonNull
    private VoiceRecorder createVoiceRecorder(@NonNull Client client) {
        switch (client) {
            case KEYWORD_DETECTOR:
                return new KeywordDetectorVoiceRecorder();
            default:
                return new SpeechRecognizerVoiceRecorder();
        }
    }

    private void setState(@NonNull State newState) {
        state = newState;
    }

    /**
     * Delegates to the view's stopRecording, which throws for states that client cannot stop from.
     */
    public synchronized void beforeFinish(@NonNull Client client) throws Exception {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }
    }

    public synchronized void beforeStart(@NonNull Client client) throws Exception {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            voiceRecorder.startRecording();
        }
    }

    /**
     * Drains audio directly on the shared recorder without checking the state or any client.
     */
    public synchronized void clearBuffer() {
        defaultVoiceRecorder.clearBuffer();
    }

    @VisibleForTesting
    synchronized boolean isRegistered(@NonNull Client client) {
        return voiceRecorders.get(client) != null;
    }

    public synchronized int record(@NonNull Client client, @NonNull short[] buffer, int bufferSize) throws AudioCaptureException {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            return voiceRecorder.record(buffer, bufferSize);
        }

        return -1;
    }

    @Nullable
    public synchronized short[] record(@NonNull Client client) throws AudioCaptureException {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            short[] buffer = new short[VoiceRecorder.KEYWORD_DETECTOR_AUDIO_READ_SIZE_IN_SHORTS];
            int bufferSize = VoiceRecorder.KEYWORD_DETECTOR_AUDIO_READ_SIZE_IN_SHORTS;
            voiceRecorder.record(buffer, bufferSize);
            return buffer;
        }

        return null;
    }

    /**
     * Replaces any view already registered. Views hold no state, so the shared state and an open
     * microphone carry over.
     */
    public synchronized void register(@NonNull Client client) {
        voiceRecorders.put(client, createVoiceRecorder(client));
    }

    /**
     * The map entry stays until unregister.
     */
    public synchronized void release(@NonNull Client client) {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            voiceRecorder.release();
        }
    }

    public synchronized void setAcousticEchoCanceller(@NonNull AcousticEchoCanceller acousticEchoCanceller) {
        defaultVoiceRecorder.setAcousticEchoCanceller(acousticEchoCanceller);
    }

    /**
     * Only drops the map entry; the state and an open microphone stay as they are.
     */
    public synchronized void unregister(@NonNull Client client) {
        VoiceRecorder voiceRecorder = voiceRecorders.get(client);
        if (voiceRecorder != null) {
            voiceRecorders.remove(client);
        }
    }

    /**
     * The keyword detector's view. Its reads always pass true for the echo canceller, and only
     * this view starts the canceller's microphone input.
     */
    private class KeywordDetectorVoiceRecorder implements VoiceRecorder {

        @Override
        public void release() {
            // From any non-IDLE state, including SPEECH_RECOGNIZING_WITH_KEYWORD, this closes the
            // microphone. A recognizer read afterwards then throws, because the state is IDLE.
            switch (state) {
                case KEYWORD_DETECTED:
                case KEYWORD_DETECTING:
                case SPEECH_RECOGNIZING_WITH_KEYWORD:
                case SPEECH_RECOGNIZING_WITHOUT_KEYWORD:
                    defaultVoiceRecorder.stopRecording(true);
                    setState(State.IDLE);
                    break;
            }
        }

        @Override
        public int record(@NonNull short[] buffer, int bufferSize) throws AudioCaptureException {
            switch (state) {
                case KEYWORD_DETECTING: {
                    return defaultVoiceRecorder.record(buffer, bufferSize, true);
                }

                default:
                    throw new AudioCaptureException("Invalid operation in " + state + " state");
            }
        }

        @Override
        public void startRecording() throws Exception {
            switch (state) {
                // No break: after the microphone opens, execution falls through to set
                // KEYWORD_DETECTING. If opening throws, the state stays IDLE.
                case IDLE:
                    defaultVoiceRecorder.startRecording(true);

                case KEYWORD_DETECTED:
                case SPEECH_RECOGNIZING_WITH_KEYWORD:
                    setState(State.KEYWORD_DETECTING);
                    break;

                case SPEECH_RECOGNIZING_WITHOUT_KEYWORD:
                    // The recognizer keeps its reads; the microphone is handed to the keyword
                    // detector, so the recognizer leaving no longer closes it.
                    defaultVoiceRecorder.startEchoCancellerInput();
                    setState(State.SPEECH_RECOGNIZING_WITH_KEYWORD);
                    break;

                case KEYWORD_DETECTING:
                    break;

                default:
                    throw new Exception("Invalid operation in " + state + " state");
            }
        }

        @Override
        public void stopRecording() throws Exception {
            // Pausing moves to KEYWORD_DETECTED and keeps the microphone open for a recognizer.
            // Stopping while the recognizer is active throws.
            switch (state) {
                case IDLE:
                    break;

                case KEYWORD_DETECTING:
                    setState(State.KEYWORD_DETECTED);
                    break;

                default:
                    throw new Exception("Invalid operation in " + state + " state");
            }
        }
    }

    /**
     * The speech recognizer's view. It reads with the canceller flag false and closes the
     * microphone only if it opened it itself, in SPEECH_RECOGNIZING_WITHOUT_KEYWORD.
     */
    private class SpeechRecognizerVoiceRecorder implements VoiceRecorder {

        @Override
        public void release() {
            // Same moves as stopRecording, but other states are ignored instead of throwing.
            switch (state) {
                case SPEECH_RECOGNIZING_WITH_KEYWORD:
                    setState(State.KEYWORD_DETECTING);
                    break;

                case SPEECH_RECOGNIZING_WITHOUT_KEYWORD:
                    defaultVoiceRecorder.stopRecording(false);
                    setState(State.IDLE);
                    break;

                default:
                    // Noop
                    break;
            }
        }

        @Override
        public int record(@NonNull short[] buffer, int bufferSize) throws AudioCaptureException {

            switch (state) {
                case SPEECH_RECOGNIZING_WITH_KEYWORD:
                case SPEECH_RECOGNIZING_WITHOUT_KEYWORD:
                    return defaultVoiceRecorder.record(buffer, bufferSize, false);

                default:
                    throw new AudioCaptureException("Invalid operation in " + state + " state");
            }
        }

        @Override
        public void startRecording() throws Exception {
            switch (state) {
                // Joining an open microphone means finishing later hands it back as
                // KEYWORD_DETECTING, even from KEYWORD_DETECTED.
                case KEYWORD_DETECTING:
                case KEYWORD_DETECTED:
                    setState(State.SPEECH_RECOGNIZING_WITH_KEYWORD);
                    break;

                case IDLE:
                    defaultVoiceRecorder.startRecording(false);
                    setState(State.SPEECH_RECOGNIZING_WITHOUT_KEYWORD);
                    break;

                default:
                    throw new Exception("Invalid operation in " + state + " state");
            }
        }

        @Override
        public void stopRecording() throws Exception {
            switch (state) {
                case SPEECH_RECOGNIZING_WITH_KEYWORD:
                    setState(State.KEYWORD_DETECTING);
                    break;

                case SPEECH_RECOGNIZING_WITHOUT_KEYWORD:
                    defaultVoiceRecorder.stopRecording(false);
                    setState(State.IDLE);
                    break;

                default:
                    throw new Exception("Invalid operation in " + state + " state");
            }
        }
    }
}
