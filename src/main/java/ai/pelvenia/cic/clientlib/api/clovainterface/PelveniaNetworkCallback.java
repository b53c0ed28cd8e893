package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;

/**
 * Callback for the connection to CIC.
 */
public interface PelveniaNetworkCallback {
    @MainThread
    void onCicConnected();

    @MainThread
    void onCicDisconnected();
}
