package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;

/**
 * Callback for login state changes.
 */
public interface PelveniaAuthCallback {
    @MainThread
    void onLogin();

    @MainThread
    void onLogout();
}
