package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * Callback for requests sent to CIC.
 */
public interface PelveniaRequestCallback {
    void onStart(@NonNull PelveniaRequest pelveniaRequest);
}
