package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Callback for sendEvent. Invoked on a worker thread.
 */
public interface PelveniaSendEventCallback extends PelveniaAbstractCallback {
    /**
     * Called when sendEvent request was sent to server.
     */
    @Override
    @WorkerThread
    void onSuccess();

    /**
     * Called when sendEvent request was failed.
     * @param throwable the cause of the failure
     */
    @Override
    @WorkerThread
    void onError(@NonNull Throwable throwable);
}
