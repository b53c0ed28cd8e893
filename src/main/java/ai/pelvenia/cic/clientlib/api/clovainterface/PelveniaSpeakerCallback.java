package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * Callback interface to get information about speech
 */
public interface PelveniaSpeakerCallback {

    /**
     * Called when speech is started.
     *
     * @param textToSpeak The text of the Pelvenia response.
     *                    if Pelvenia response has only audioItem without text value, it will be called with null.
     */
    @MainThread
    void onSpeakStarted(@Nullable final String textToSpeak);

    /**
     * Called when speech is completed.
     *
     * @param textToSpeak the text of the Pelvenia response.
     *                    if Pelvenia response has only audioItem without text value, it will be called with null.
     * @param isSuccessful if finished without error, return true, otherwise false.
     */
    @MainThread
    void onSpeakCompleted(@Nullable final String textToSpeak, boolean isSuccessful);

}
