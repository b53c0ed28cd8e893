/*
 * Wraps one NSpeechKeyword engine so it serves as both a wake-word detector and an acoustic echo
 * canceller for a shared voice recorder. The public class sends keyword calls to
 * InternalPelveniaKeywordDetector and echo calls to InternalAcousticEchoCanceller, which exists
 * only when echo cancellation is enabled. Without echo cancellation, a 100 ms RxJava timer pulls
 * microphone audio from the recorder and feeds the engine. With it, microphone and playback
 * samples arrive through feedMicrophoneInput and feedAudioOutput instead. The expected order is
 * startModule, then setKeyword, then enableKeywordDetection. A detection turns detection off and
 * reports to the listener, which must enable it again.
 */
package ai.pelvenia.cic.clientlib.internal.keyworddetector;

import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeyword;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordBuffer;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordDetector;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder.SharedVoiceRecorder;
import ai.pelvenia.cic.clientlib.internal.audio.MusicVolumeController;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.naver.speech.nspeechkeywordsdk.NSpeechKeyword;
import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordCallback;
import com.naver.speech.nspeechkeywordsdk.NSpeechKeywordConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implements both interfaces so the same object can be handed to the recorder as its echo
 * canceller; keyword calls always reach the keyword delegate, and echo calls reach the canceller
 * delegate only when one exists.
 */
public class DefaultPelveniaKeywordDetector implements PelveniaKeywordDetector, AcousticEchoCanceller {

    private static final String TAG = "Pelvenia.core.keyword." + DefaultPelveniaKeywordDetector.class.getSimpleName();

    /**
     * Always present; it owns the engine lifecycle, the recorder client registration and the
     * polling timer.
     */
    @NonNull
    private final InternalPelveniaKeywordDetector internalPelveniaKeywordDetector;

    /**
     * Null when echo cancellation is off; each echo method checks it and falls back to doing
     * nothing, returning false or returning a zero-length array.
     */
    @Nullable
    private InternalAcousticEchoCanceller internalAcousticEchoCanceller;

    public DefaultPelveniaKeywordDetector(@NonNull Context context,
                                       @NonNull SharedVoiceRecorder sharedVoiceRecorder,
                                       @NonNull DeviceInfoController deviceInfoController,
                                       boolean enableEchoCancellation) {
        // One engine instance is passed to both delegates, so the canceller's reference and audio
        // buffers feed the same engine the detector prepares, loads and enables.
        NSpeechKeyword keywordDetector = new NSpeechKeyword(context);
        this.internalPelveniaKeywordDetector = new InternalPelveniaKeywordDetector(context, keywordDetector, sharedVoiceRecorder, enableEchoCancellation);

        if (enableEchoCancellation) {
            this.internalAcousticEchoCanceller = new InternalAcousticEchoCanceller(keywordDetector, deviceInfoController);
            // Registers this outer object rather than the inner canceller, so calls from the
            // recorder pass through the null checks below.
            sharedVoiceRecorder.setAcousticEchoCanceller(this);
        }
    }

    @Override
    public void addEventListener(@NonNull AcousticEchoCanceller.EventListener listener) {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.addEventListener(listener);
        }
    }

    @Override
    public void disableKeywordDetection(@NonNull Client client) {
        internalPelveniaKeywordDetector.disableKeywordDetection(client);
    }

    @Override
    public void enableKeywordDetection() {
        internalPelveniaKeywordDetector.enableKeywordDetection();
    }

    @Override
    public void feedAudioOutput(@NonNull short[] buffer, int length) {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.feedAudioOutput(buffer, length);
        }
    }

    @Override
    @NonNull
    public short[] feedMicrophoneInput(@NonNull short[] buffer, int length, boolean skippable) {
        // Returns a new zero-length array rather than null when echo cancellation is off, which
        // keeps the NonNull contract.
        return internalAcousticEchoCanceller != null ? internalAcousticEchoCanceller.feedMicrophoneInput(buffer, length, skippable) : new short[0];
    }

    @Override
    @NonNull
    public PelveniaKeyword getKeyword() {
        return internalPelveniaKeywordDetector.getKeyword();
    }

    @Override
    public boolean isAudioOutputStarted() {
        return internalAcousticEchoCanceller != null ? internalAcousticEchoCanceller.isAudioOutputStarted() : false;
    }

    @Override
    public boolean isEnabled() {
        return internalPelveniaKeywordDetector.isEnabled();
    }

    @Override
    public boolean isMicrophoneInputStarted() {
        return internalAcousticEchoCanceller != null ? internalAcousticEchoCanceller.isMicrophoneInputStarted() : false;
    }

    @MainThread
    @Override
    public void setEventListener(@NonNull PelveniaKeywordDetector.EventListener listener) {
        internalPelveniaKeywordDetector.setEventListener(listener);
    }

    @Override
    public void setKeyword(@NonNull PelveniaKeyword keyword) {
        internalPelveniaKeywordDetector.setKeyword(keyword);
    }

    /**
     * The canceller's start and stop bodies are empty, so this call and stop below have no effect.
     */
    @Override
    public void start() {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.start();
        }
    }

    @Override
    public void startAudioOutput(@NonNull AudioContentType type,
                                 int sampleRate,
                                 int channelCount) {
        String message = "content type = " + type + ", sample rate = " + sampleRate + ", channel count = " + channelCount;

        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.startAudioOutput(type, sampleRate, channelCount);
        }
    }

    @Override
    public void startMicrophoneInput() {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.startMicrophoneInput();
        }
    }

    @Override
    public void startModule() {
        internalPelveniaKeywordDetector.startModule();
    }

    @Override
    public void stop() {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.stop();
        }
    }

    @Override
    public void stopAudioOutput(@NonNull AudioContentType type) {
        String message = "content type = " + type;

        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.stopAudioOutput(type);
        }
    }

    @Override
    public void stopMicrophoneInput() {
        if (internalAcousticEchoCanceller != null) {
            internalAcousticEchoCanceller.stopMicrophoneInput();
        }
    }

    @Override
    public void stopModule() {
        internalPelveniaKeywordDetector.stopModule();
    }

    /**
     * Tracks whether microphone input and playback are running and pushes both streams into the
     * engine: playback samples go to its reference buffer, and microphone samples go to its audio
     * buffer, from which processed samples are read back.
     */
    private class InternalAcousticEchoCanceller implements AcousticEchoCanceller {

        @NonNull
        private final NSpeechKeyword acousticEchoCanceller;

        @NonNull
        private DeviceInfoController deviceInfoController;

        @NonNull
        private AtomicBoolean isMicrophoneInputStarted = new AtomicBoolean(false);

        /**
         * Playback is accepted only while microphone input is already started; see
         * startAudioOutput.
         */
        @NonNull
        private AtomicBoolean isAudioOutputStarted = new AtomicBoolean(false);

        /**
         * Holds the source rate and channel layout of the playback stream. They are set in
         * startAudioOutput, read by feedAudioOutput, and meaningful only while
         * isAudioOutputStarted is true.
         */
        private int sampleRate;

        private int channelCount;

        @NonNull
        private final CopyOnWriteArraySet<EventListener> eventListeners = new CopyOnWriteArraySet<>();

        @NonNull
        private AtomicLong microphoneInputLength = new AtomicLong(0);

        /**
         * Running total of resampled reference samples handed to the engine; it is reset to zero
         * when playback or microphone input stops.
         */
        @NonNull
        private AtomicLong audioOutputLength = new AtomicLong(0);

        /**
         * Last Bluetooth A2DP state sent to the engine. It starts false, so the engine is told
         * nothing until the device first reports true.
         */
        @NonNull
        private AtomicBoolean isBluetoothA2dpOn = new AtomicBoolean(false);

        InternalAcousticEchoCanceller(@NonNull NSpeechKeyword acousticEchoCanceller,
                                      @NonNull DeviceInfoController deviceInfoController) {
            this.acousticEchoCanceller = acousticEchoCanceller;
            this.deviceInfoController = deviceInfoController;
        }

        @Override
        public void addEventListener(@NonNull EventListener listener) {
            this.eventListeners.add(listener);
        }

        @Override
        public void feedAudioOutput(@NonNull short[] buffer, int length) {
            // Playback that arrives while either side is stopped is dropped, so the reference
            // buffer only receives audio sent while the microphone is running.
            if (isMicrophoneInputStarted.get() && isAudioOutputStarted.get()) {
                short[] resampledAudioBuffer;

                // channelCount is 1 or 2 here, because startAudioOutput rejects any other value.
                if (channelCount == 2) {
                    // Downmix stereo to mono before resampling
                    short[] originalAudioBuffer = new short[length / channelCount];
                    for (int i = 0; i < length / 2; i++) {
                        // Each sample is halved before summing so the result fits in a short:
                        // 30000 and 30000 give 15000 + 15000 = 30000, whereas summing first would
                        // give 60000, which wraps when cast. Integer division truncates toward
                        // zero, so 3 and 5 give 1 + 2 = 3.
                        originalAudioBuffer[i] = (short) (buffer[2 * i] / 2 + buffer[2 * i + 1] / 2);
                    }
                    // A stereo buffer of length 8 becomes four mono samples, which are passed on
                    // with the playback sampleRate.
                    resampledAudioBuffer = acousticEchoCanceller.resample(originalAudioBuffer, originalAudioBuffer.length, sampleRate);
                } else {
                    resampledAudioBuffer = acousticEchoCanceller.resample(buffer, length, sampleRate);
                }

                // A null or empty resample result is skipped, so neither the engine nor the
                // counter sees a zero-length write.
                if (resampledAudioBuffer != null && resampledAudioBuffer.length > 0) {
                    acousticEchoCanceller.putInRefBuffer(resampledAudioBuffer, resampledAudioBuffer.length);
                    audioOutputLength.getAndAdd(resampledAudioBuffer.length);
                }
            }
        }

        @NonNull
        @Override
        public short[] feedMicrophoneInput(@NonNull short[] buffer, int length, boolean skippable) {
            short[] audioBuffer = null;
            if (isMicrophoneInputStarted.get()) {
                boolean isBluetoothA2dpOn = deviceInfoController.isBluetoothA2dpOn();
                // compareAndSet(!current, current) succeeds only when the stored value differs
                // from the one just read, so setBluetoothOn runs on changes only. With false
                // stored, reading true swaps the value and calls the engine; with true stored,
                // reading true does nothing.
                if (this.isBluetoothA2dpOn.compareAndSet(!isBluetoothA2dpOn, isBluetoothA2dpOn)) {
                    String message = "change bluetooth a2dp state = " + isBluetoothA2dpOn;

                    acousticEchoCanceller.setBluetoothOn(isBluetoothA2dpOn);
                }
                // Microphone audio is always handed to the engine while input is started, even
                // when the caller marks it skippable.
                acousticEchoCanceller.putInAudioBuffer(buffer, length);

                // Skippable input is consumed but not read back.
                if (!skippable) {
                    audioBuffer = acousticEchoCanceller.getAudioBuffer(length);
                }
            }
            // A stopped microphone, skippable input and a null engine result all give the caller a
            // zero-length array.
            return audioBuffer == null ? new short[0] : audioBuffer;
        }

        @Override
        public boolean isAudioOutputStarted() {
            return isAudioOutputStarted.get();
        }

        @Override
        public boolean isMicrophoneInputStarted() {
            return isMicrophoneInputStarted.get();
        }

        @Override
        public void start() {

        }

        @Override
        public void startAudioOutput(@NonNull AudioContentType type, int sampleRate, int channelCount) {
            // Out-of-range formats are ignored silently: 48000 Hz stereo passes, while 2000 Hz or
            // 6 channels return early and leave playback stopped.
            if (!(sampleRate >= 4000 && sampleRate <= 192000) || !(channelCount >= 1 && channelCount <= 2)) {
                return;
            }

            // Playback start is recorded only when the microphone is already running and playback
            // is not. A start that arrives before startMicrophoneInput is not replayed later, and
            // a second start cannot change the stored format.
            if (isMicrophoneInputStarted.get() && !isAudioOutputStarted.get()) {
                this.sampleRate = sampleRate;
                this.channelCount = channelCount;

                acousticEchoCanceller.setAecAudioFlag(true);
                isAudioOutputStarted.set(true);
            }
        }

        @Override
        public void startMicrophoneInput() {
            // The guard makes repeated starts harmless, so listeners hear onMicrophoneInputStarted
            // once per transition.
            if (!isMicrophoneInputStarted.get()) {
                isMicrophoneInputStarted.set(true);

                for (EventListener listener : eventListeners) {
                    listener.onMicrophoneInputStarted();
                }
            }
        }

        @Override
        public void stop() {

        }

        @Override
        public void stopAudioOutput(@NonNull AudioContentType type) {
            // The engine's echo flag is cleared and both counters are reset only on an actual stop
            // transition.
            if (isAudioOutputStarted.get()) {
                acousticEchoCanceller.setAecAudioFlag(false);

                microphoneInputLength.set(0);
                audioOutputLength.set(0);

                isAudioOutputStarted.set(false);
            }
        }

        @Override
        public void stopMicrophoneInput() {
            // Stopping the microphone leaves isAudioOutputStarted and the engine's echo flag as
            // they are, so a later startAudioOutput is ignored until stopAudioOutput runs.
            if (isMicrophoneInputStarted.get()) {
                isMicrophoneInputStarted.set(false);

                microphoneInputLength.set(0);
                audioOutputLength.set(0);

                for (EventListener listener : eventListeners) {
                    listener.onMicrophoneInputStopped();
                }
            }
        }
    }

    /**
     * Drives the engine through its INIT, PREPARED, LOADED and DETECTING statuses together with
     * the recorder polling that feeds it. isKeywordEnabled is the gate that enable, disable and
     * the detection callback flip with compareAndSet, so each transition runs once.
     */
    private class InternalPelveniaKeywordDetector implements PelveniaKeywordDetector {

        private static final int DEFAULT_VOICE_RECORD_DURATION_IN_MS = 100;
        private static final int DEFAULT_SAMPLING_FREQ = 16000;
        /**
         * 100 ms at 16000 Hz gives 100 * 16000 / 1000 = 1600 samples per read.
         */
        private static final int DEFAULT_VOICE_RECORD_SIZE_IN_SHORTS = DEFAULT_VOICE_RECORD_DURATION_IN_MS * DEFAULT_SAMPLING_FREQ / 1000; // shorts

        @NonNull
        private NSpeechKeyword keywordDetector;

        @NonNull
        private final SharedVoiceRecorder sharedVoiceRecorder;

        private final boolean enableEchoCancellation;

        @Nullable
        private Disposable keywordDetectionDisposable;

        /**
         * Stays null until setKeyword runs; getKeyword and findKeywordType both depend on it.
         */
        @NonNull
        private PelveniaKeyword pelveniaKeyword;

        @NonNull
        private MusicVolumeController musicVolumeController;

        @NonNull
        private AtomicBoolean isKeywordEnabled = new AtomicBoolean(false);

        @Nullable
        private EventListener eventListener;

        InternalPelveniaKeywordDetector(@NonNull Context context,
                                     @NonNull NSpeechKeyword nSpeechKeyword,
                                     @NonNull SharedVoiceRecorder sharedVoiceRecorder,
                                     boolean enableEchoCancellation) {
            this.keywordDetector = nSpeechKeyword;
            this.keywordDetector.setCallback(new NSpeechKeywordCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    String errorMessage = "code = " + errorCode + ", message = " + message;
                }

                @Override
                public void onKeywordDetected(int detectedKeywordLength, int startIndex, int endIndex) {
                    String detectionMessage = "length = " + detectedKeywordLength + ", start index = " + startIndex + ", end index = " + endIndex;

                    // Only the first detection after an enable gets through. It clears the flag
                    // and stops polling, so detection stays off until enableKeywordDetection runs
                    // again; the engine status is not changed here.
                    if (isKeywordEnabled.compareAndSet(true, false)) {
                        stopKeywordDetection();

                        PelveniaKeyword currentPelveniaKeyword = internalPelveniaKeywordDetector.getKeyword();

                        // The keyword audio is read from the engine using the reported length, and
                        // the start and end indices are passed through as sample positions.
                        PelveniaKeywordBuffer pelveniaKeywordBuffer = new PelveniaKeywordBuffer.Builder()
                                .keywordBuffer(keywordDetector.getAudioBuffer(detectedKeywordLength))
                                .startIndexInSamples(startIndex)
                                .endIndexInSamples(endIndex).build();

                        String keywordMessage = "keyword = " + currentPelveniaKeyword.getKeywordName() + ", " + pelveniaKeywordBuffer.toString();
                        if (eventListener != null) {
                            eventListener.onKeywordDetected(currentPelveniaKeyword, pelveniaKeywordBuffer);
                        }
                    }
                }

                @Override
                public void onStatusChanged(NSpeechKeywordConfig.KeywordStatus state) {
                    String message = "state = " + state;
                }
            });

            this.sharedVoiceRecorder = sharedVoiceRecorder;
            this.enableEchoCancellation = enableEchoCancellation;

            // Volume values from this controller reach the engine in prepare and, after
            // startModule, on every volume change.
            this.musicVolumeController = new MusicVolumeController(context, true);
        }

        /**
         * Runs on each timer tick; the tick value is not read.
         */
        private void recordAndFeedKeywordAudio(Long aLong) throws Exception {
            try {
                short[] audioBuffer = new short[DEFAULT_VOICE_RECORD_SIZE_IN_SHORTS];

                // Reads up to 1600 samples as the keyword-detector client of the shared recorder.
                int audioBufferLength = sharedVoiceRecorder.record(SharedVoiceRecorder.Client.KEYWORD_DETECTOR, audioBuffer, audioBuffer.length);
                // With echo cancellation the recorded samples are not fed here, because microphone
                // audio reaches the engine through feedMicrophoneInput; without it, only reads
                // with a positive length are passed on.
                if (!enableEchoCancellation && audioBufferLength > 0) {
                    this.keywordDetector.putInAudioBuffer(audioBuffer, audioBufferLength);
                }

            } catch (AudioCaptureException e) {
                // capture failures are ignored; the next tick retries
            }
        }

        @AnyThread
        private void disableKeywordDetector(@NonNull Client client) {
            // USER unwinds fully. From DETECTING it disables, unloads, unprepares and unsets the
            // model; LOADED falls through to unprepare as well; PREPARED only unprepares. Any
            // other client only calls disable, and only when the engine is detecting.
            if (client == Client.USER) {
                switch (keywordDetector.getStatus()) {
                    case DETECTING:
                        keywordDetector.disable();
                        keywordDetector.unload();
                        keywordDetector.unprepare();
                        keywordDetector.unsetKeywordModel(findKeywordType());
                        break;
                    case LOADED:
                        keywordDetector.unload();
                    case PREPARED:
                        keywordDetector.unprepare();
                }
            } else {
                switch (keywordDetector.getStatus()) {
                    case DETECTING:
                        keywordDetector.disable();
                }
            }
        }

        @AnyThread
        private void enableKeywordDetector() {
            // Cases fall through, so each status runs every later step. INIT sets the model,
            // prepares, loads and enables; PREPARED loads and enables; LOADED only enables; any
            // other status does nothing.
            switch (keywordDetector.getStatus()) {
                case INIT:
                    int volume = musicVolumeController.getVolume();
                    int minVolume = musicVolumeController.getMinVolume();
                    int maxVolume = musicVolumeController.getMaxVolume();

                    keywordDetector.setKeywordModel(findKeywordType());
                    // The echo cancellation flag and the current, minimum and maximum music volume
                    // are given to the engine at prepare time.
                    keywordDetector.prepare(enableEchoCancellation, volume, minVolume, maxVolume);

                case PREPARED:
                    keywordDetector.load(findKeywordType());

                case LOADED:
                    keywordDetector.enable();
            }
        }

        @AnyThread
        private NSpeechKeywordConfig.KeywordType findKeywordType() {
            // Keywords are matched to engine types by their string form. When nothing matches,
            // ANNYEONG_NAVER is used. pelveniaKeyword must be set before this runs, because toString
            // on null throws.
            NSpeechKeywordConfig.KeywordType keywordType = NSpeechKeywordConfig.KeywordType.ANNYEONG_NAVER;

            for (NSpeechKeywordConfig.KeywordType type : NSpeechKeywordConfig.KeywordType.values()) {
                if (type.toString().equals(pelveniaKeyword.toString())) {
                    keywordType = type;
                    break;
                }
            }

            String message = "keyword type = " + keywordType.name();
            return keywordType;
        }

        @AnyThread
        private void startKeywordDetection() {
            try {
                // Recorder preparation failures are swallowed, so polling starts regardless.
                sharedVoiceRecorder.beforeStart(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
            } catch (Exception e) {
                // ignored
            }

            // The null check stops a second enable or setKeyword from starting a parallel timer.
            if (keywordDetectionDisposable == null) {
                // Observable.interval without a scheduler argument ticks on RxJava's computation
                // scheduler, first at time zero and then every 100 ms, so reads happen off the
                // caller's thread.
                keywordDetectionDisposable = Observable.interval(0, DEFAULT_VOICE_RECORD_DURATION_IN_MS, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> recordAndFeedKeywordAudio(aLong));
            }
        }

        @AnyThread
        private void stopKeywordDetection() {
            if (keywordDetectionDisposable != null) {
                // Clearing the reference after dispose lets the next startKeywordDetection
                // subscribe again.
                keywordDetectionDisposable.dispose();
                keywordDetectionDisposable = null;
            }

            try {
                sharedVoiceRecorder.beforeFinish(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
            } catch (Exception e) {
                // ignored
            }
        }

        @Override
        public void disableKeywordDetection(@NonNull Client client) {
            // Only an enabled detector is torn down; repeated disables do nothing.
            if (isKeywordEnabled.compareAndSet(true, false)) {
                // Only the USER client releases the recorder client, and it does so before polling
                // stops.
                if (client == Client.USER) {
                    sharedVoiceRecorder.release(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
                }

                stopKeywordDetection();
                disableKeywordDetector(client);
            }
        }

        @Override
        public void enableKeywordDetection() {
            // The engine enable calls finish before the timer is subscribed, so the first tick's
            // samples go to an engine that has already been enabled.
            if (isKeywordEnabled.compareAndSet(false, true)) {
                this.enableKeywordDetector();

                startKeywordDetection();
            }
        }

        @NonNull
        @Override
        public PelveniaKeyword getKeyword() {
            return pelveniaKeyword;
        }

        @Override
        public boolean isEnabled() {
            return isKeywordEnabled.get();
        }

        @Override
        public void setEventListener(@NonNull EventListener listener) {
            this.eventListener = listener;
        }

        @Override
        public void setKeyword(@NonNull PelveniaKeyword keyword) {
            String message = "pelvenia keyword = " + keyword;

            if (isEnabled()) {
                // The old model is torn down as USER before pelveniaKeyword changes, so
                // unsetKeywordModel uses the old type and the re-enable below uses the new one.
                stopKeywordDetection();
                disableKeywordDetector(Client.USER);
            }

            // When detection is disabled, only the keyword is stored; the next
            // enableKeywordDetection picks up the new type through findKeywordType.
            this.pelveniaKeyword = keyword;

            if (isEnabled()) {
                enableKeywordDetector();

                startKeywordDetection();
            }
        }

        @Override
        public void startModule() {
            // Routes every music volume change to the engine's setVolume until stopModule clears
            // the listener.
            musicVolumeController.setEventListener(keywordDetector::setVolume);
            sharedVoiceRecorder.register(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
        }

        @Override
        public void stopModule() {
            // Disabling as USER first stops polling and tears the engine down before the recorder
            // client is released and unregistered.
            disableKeywordDetection(Client.USER);
            musicVolumeController.setEventListener(null);
            sharedVoiceRecorder.release(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
            sharedVoiceRecorder.unregister(SharedVoiceRecorder.Client.KEYWORD_DETECTOR);
        }
    }
}
