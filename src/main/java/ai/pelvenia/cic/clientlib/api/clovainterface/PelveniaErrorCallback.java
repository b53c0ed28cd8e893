package ai.pelvenia.cic.clientlib.api.clovainterface;

/**
 * Callback for error.
 */
public interface PelveniaErrorCallback {
    /**
     * Called when Pelvenia client disconnected from server.
     */
    @Deprecated
    void onDisconnected();
}
