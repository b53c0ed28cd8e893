/*
 * Defines event payloads for one speech-recognition session: prepare with an optional initiator,
 * start and text start each holding a PelveniaRequest, microphone recording done, request and
 * response done, energy readings, error, interruption and received audio buffers. The field-less
 * classes act as markers matched by type. The others are immutable holders whose values are set in
 * their constructors. The shape mirrors the music-recognition events, with the initiator and the
 * text start event added.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class SpeechRecognizeEvent {

    public static class SpeechRecognizePrepareEvent {
        /**
         * May be null; getInitiator then returns null, so receivers must handle a prepare event
         * that names no initiator.
         */
        @Nullable
        private final SpeechRecognizer.Initiator initiator;

        public SpeechRecognizePrepareEvent(@Nullable SpeechRecognizer.Initiator initiator) {
            this.initiator = initiator;
        }

        @Nullable
        public SpeechRecognizer.Initiator getInitiator() {
            return initiator;
        }
    }

    public static class SpeechRecognizeStartEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;

        public SpeechRecognizeStartEvent(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    /**
     * Has the same single-request shape as SpeechRecognizeStartEvent, so receivers can distinguish
     * the two only by class.
     */
    public static class SpeechRecognizeTextStartEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;

        public SpeechRecognizeTextStartEvent(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    public static class SpeechRecognizeMicrophoneRecordCompletedEvent {
    }

    public static class SpeechRecognizeRequestAndResponseCompletedEvent {
    }

    public static class SpeechRecognizeEnergyValueEvent {
        /**
         * Stored exactly as passed, with no range check, and returned unchanged by getEnergyValue.
         */
        private final int energyValue;

        public SpeechRecognizeEnergyValueEvent(final int energyValue) {
            this.energyValue = energyValue;
        }

        public int getEnergyValue() {
            return this.energyValue;
        }
    }

    public static class SpeechRecognizeErrorEvent {
        @NonNull
        private final Exception exception;
        @NonNull
        private final String dialogRequestId;

        /**
         * The arguments arrive in id-then-exception order, which is the reverse of the field
         * assignment order; neither is checked for null.
         */
        public SpeechRecognizeErrorEvent(@NonNull String dialogRequestId, @NonNull Exception exception) {
            this.exception = exception;
            this.dialogRequestId = dialogRequestId;
        }

        @NonNull
        public String getDialogRequestId() {
            return dialogRequestId;
        }

        @NonNull
        public Exception getException() {
            return exception;
        }
    }

    public static class SpeechRecognizeInterruptedEvent {
    }

    public static class SpeechRecognizeBufferReceivedEvent {
        @NonNull
        private final short[] buffer;

        public SpeechRecognizeBufferReceivedEvent(@NonNull short[] buffer) {
            // Copies the input, so the producer can reuse its buffer for the next read without
            // altering this event; a null argument throws NullPointerException when buffer.length
            // is read.
            this.buffer = Arrays.copyOf(buffer, buffer.length);
        }

        /**
         * Returns the held copy itself, so all receivers of this event instance share one array.
         */
        public short[] getRecognizeBufferReceivedEvent() {
            return buffer;
        }
    }
}
