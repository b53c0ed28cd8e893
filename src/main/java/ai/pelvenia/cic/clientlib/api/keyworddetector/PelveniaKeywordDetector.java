package ai.pelvenia.cic.clientlib.api.keyworddetector;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Detects the locally installed keyword for triggering a Pelvenia Recognize event.
 *
 * Each time a keyword is detected a callback will be invoked on {@link EventListener}.
 *
 * Clients call {@link #disableKeywordDetection(Client)} to pause keyword detection and
 * {@link #enableKeywordDetection()} to resume it.
 *
 * Use {@link PelveniaKeywordDetector.Factory} to get a {@link PelveniaKeywordDetector} instance.
 */
public interface PelveniaKeywordDetector {
    /**
     * Identifies who asked for detection to be disabled; it is passed to disableKeywordDetection.
     * enableKeywordDetection takes no client.
     */
    enum Client {
        SPEECH_RECOGNIZER,
        USER
    }

    /**
     * Enables keyword detection.
     *
     * This method should be called to resume keyword detection after disable it.
     */
    @AnyThread
    void enableKeywordDetection();

    /**
     * Disables keyword detection.
     *
     * It makes detector ignore the keyword. To restore activity of the detector {@link #enableKeywordDetection()}
     * should be called.
     *
     * @param client The client requesting the detection to be disabled.
     */
    @AnyThread
    void disableKeywordDetection(@NonNull final Client client);

    /**
     * @return {@code true} If keyword detection is enabled, {@code false} otherwise.
     */
    @AnyThread
    boolean isEnabled();

    /**
     * Get currently used keyword.
     */
    @MainThread
    @NonNull
    PelveniaKeyword getKeyword();

    /**
     * Launch Keyword Detector.
     */
    @MainThread
    void startModule();

    /**
     * Stop Keyword Detector.
     */
    @MainThread
    void stopModule();

    /**
     * Set EventListener. The EventListener will be called by each event.
     *
     * @param eventListener required. The listener will be called by each event.
     */
    @MainThread
    void setEventListener(@NonNull final PelveniaKeywordDetector.EventListener eventListener);

    /**
     * Set the keyword wake word.
     *
     * @param keyword required. The keyword from the list of {@link PelveniaKeyword}.
     */
    @MainThread
    void setKeyword(@NonNull final PelveniaKeyword keyword);

    /**
     * Lifecycle callbacks for the detector. onStarted follows a successful startModule,
     * onKeywordDetected fires once per detection with its buffer, and onStopped follows
     * stopModule. Register the listener through setEventListener on the main thread.
     */
    interface EventListener {
        /**
         * Called when the keyword detector module has started correctly.
         */
        void onStarted();

        /**
         * Called when a keyword has been detected.
         *
         * @param keyword       The {@code PelveniaKeyword} has been detected.
         * @param keywordBuffer Details about the keyword.
         */
        void onKeywordDetected(@NonNull final PelveniaKeyword keyword, @NonNull final PelveniaKeywordBuffer keywordBuffer);

        /**
         * Called when the keyword detector module has stopped.
         */
        void onStopped();

    }

    /**
     * Source of detector instances; create must never return null.
     */
    interface Factory {
        @NonNull
        PelveniaKeywordDetector create();
    }
}
