package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;

/**
 * Callback for the end of a multi-turn conversation.
 */
public interface PelveniaMultiturnConversationCallback {
    @MainThread
    void onMultiturnConversationCompleted();
}
