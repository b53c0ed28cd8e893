/*
 * Defines four payload types for handling a server response: a start, a progress step holding one
 * PelveniaData, an error holding a Throwable, and a completion holding the full list of
 * PelveniaData. Receivers can correlate events that belong to the same cycle by comparing their
 * PelveniaRequest objects. All fields are final and are assigned only in the constructors.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Events for one response cycle; each carries the PelveniaRequest it refers to.
 */
public class ProcessResponseEvent {

    /**
     * Carries nothing but the request, so it can only mark that response handling has begun for
     * that request.
     */
    public static class StartResponseEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;

        public StartResponseEvent(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    public static class ProgressResponseEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;
        @NonNull
        private final PelveniaData pelveniaData;

        /**
         * Holds a single PelveniaData, where CompleteResponseEvent holds a list.
         */
        public ProgressResponseEvent(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
            this.pelveniaRequest = pelveniaRequest;
            this.pelveniaData = pelveniaData;
        }

        @NonNull
        public PelveniaData getPelveniaData() {
            return pelveniaData;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    /**
     * Holds a Throwable rather than an Exception, so it can report an Error as well as an
     * exception.
     */
    public static class ErrorResponseEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;
        @NonNull
        private final Throwable throwable;

        public ErrorResponseEvent(@NonNull PelveniaRequest pelveniaRequest, @NonNull Throwable throwable) {
            this.pelveniaRequest = pelveniaRequest;
            this.throwable = throwable;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }

        @NonNull
        public Throwable getThrowable() {
            return throwable;
        }
    }

    public static class CompleteResponseEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;
        @NonNull
        private final List<PelveniaData> pelveniaDataList;

        /**
         * Stores the caller's list reference without copying it, so any later change the caller
         * makes to that list shows through getPelveniaDataList.
         */
        public CompleteResponseEvent(@NonNull PelveniaRequest pelveniaRequest, @NonNull List<PelveniaData> pelveniaDataList) {
            this.pelveniaRequest = pelveniaRequest;
            this.pelveniaDataList = pelveniaDataList;
        }

        /**
         * Returns that same list reference, so receivers share one list object with the code that
         * built the event.
         */
        @NonNull
        public List<PelveniaData> getPelveniaDataList() {
            return pelveniaDataList;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }
}
