/*
 * Plain event types for the stages of one conversation: its start, each response item being
 * handled, and its completion. Also included are marker events for single-turn and multi-turn
 * endings and a did-not-respond event. Each type only carries the values given to its constructor
 * and has no behaviour of its own.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Steps of one conversation (a request and the handling of its response).
 */
public class ConversationEvent {

    /**
     * Carries only the request whose conversation begins.
     */
    public static class StartConversation {
        @NonNull private final PelveniaRequest pelveniaRequest;

        public StartConversation(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    /**
     * Pairs the request with one response item, so one instance is made for each item handled.
     */
    public static class ProcessingResponseConversation {
        @NonNull private final PelveniaRequest pelveniaRequest;
        @NonNull private final PelveniaData pelveniaData;

        public ProcessingResponseConversation(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
            this.pelveniaRequest = pelveniaRequest;
            this.pelveniaData = pelveniaData;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }

        @NonNull
        public PelveniaData getPelveniaData() {
            return pelveniaData;
        }
    }

    /**
     * Carries the request whose response handling has finished.
     */
    public static class CompleteResponseConversation {
        @NonNull private final PelveniaRequest pelveniaRequest;

        public CompleteResponseConversation(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    /** A conversation without a follow-up turn has ended. */
    public static class SingleturnConversationCompletedEvent {
    }

    /** A multi-turn conversation has ended. */
    public static class MultiturnConversationCompletedEvent {
    }

    /** CIC gave no answer to the user's request. */
    public static class PelveniaDidNotRespondEvent {
        /**
         * Null when no dialog request id is known for the unanswered request.
         */
        @Nullable private final String dialogRequestId;

        public PelveniaDidNotRespondEvent(@Nullable String dialogRequestId) {
            this.dialogRequestId = dialogRequestId;
        }

        @Nullable
        public String getDialogRequestId() {
            return dialogRequestId;
        }
    }
}
