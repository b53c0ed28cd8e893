package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * Shared success and error pair. PelveniaSendEventCallback narrows both methods to worker-thread
 * calls.
 */
public interface PelveniaAbstractCallback {
    void onSuccess();
    void onError(@NonNull Throwable error);
}
