package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Callback for log-out process. Will be called on UI thread.
 */
public interface PelveniaLogoutCallback {
    /**
     * Called when log-out process is succeed.
     */
    @MainThread
    void onSuccess();

    /**
     * Called when log-out process is failed.
     * @param error thrown exception.
     */
    @MainThread
    void onError(@NonNull Throwable error);
}
