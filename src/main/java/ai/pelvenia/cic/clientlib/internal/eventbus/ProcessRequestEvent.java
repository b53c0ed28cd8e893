/*
 * Holds the single event that a request to CIC has started.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;

import androidx.annotation.NonNull;

/**
 * Events of a request sent to CIC.
 */
public class ProcessRequestEvent {

    /**
     * Carries only the started request.
     */
    public static class StartRequestEvent {
        @NonNull private final PelveniaRequest pelveniaRequest;

        public StartRequestEvent(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }
}
