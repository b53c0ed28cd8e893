package ai.pelvenia.cic.clientlib.api.clovainterface;

/**
 * Callback which will be called when the Pelvenia keyword is detected.
 */
public interface PelveniaKeywordDetectorCallback {
    /**
     * Called when application detect the "Pelvenia" keyword.
     */
    void onKeywordDetected();
}
