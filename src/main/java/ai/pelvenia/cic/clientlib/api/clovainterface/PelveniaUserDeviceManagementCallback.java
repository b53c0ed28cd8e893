package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Callback for user device management process. Will be called on UI thread.
 */
public interface PelveniaUserDeviceManagementCallback {
    /**
     * Called when device-management process is succeed.
     */
    @MainThread
    void onSuccess();

    /**
     * Called when device-management process is failed.
     * @param error thrown exception.
     */
    @MainThread
    void onError(@NonNull Throwable error);
}
