package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.MainThread;

/**
 * Callback for PelveniaModule start and stop.
 */
public interface PelveniaModuleCallback {
    @MainThread
    void onStarted();

    @MainThread
    void onStopped();

    /**
     * Does nothing; the default until the caller sets a callback.
     */
    class EmptyPelveniaModuleCallback implements PelveniaModuleCallback {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }
    }
}
