/*
 * Defines event payloads for one music-recognition session: prepare, start with its
 * PelveniaRequest, microphone recording done, request and response done, energy readings, error,
 * interruption and received audio buffers. The field-less classes act as markers matched by type.
 * The others are immutable holders whose values are set in their constructors.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class MusicRecognizeEvent {

    public static class MusicRecognizePrepareEvent {
    }

    public static class MusicRecognizeStartEvent {
        @NonNull
        private final PelveniaRequest pelveniaRequest;

        public MusicRecognizeStartEvent(@NonNull PelveniaRequest pelveniaRequest) {
            this.pelveniaRequest = pelveniaRequest;
        }

        @NonNull
        public PelveniaRequest getPelveniaRequest() {
            return pelveniaRequest;
        }
    }

    public static class MusicRecognizeMicrophoneRecordCompletedEvent {
    }

    public static class MusicRecognizeRequestAndResponseCompletedEvent {
    }

    public static class MusicRecognizeEnergyValueEvent {
        /**
         * Stored exactly as passed; the class does not check it against any range.
         */
        private final int energyValue;

        public MusicRecognizeEnergyValueEvent(final int energyValue) {
            this.energyValue = energyValue;
        }

        public int getEnergyValue() {
            return this.energyValue;
        }
    }

    public static class MusicRecognizeErrorEvent {
        @NonNull
        private final Exception exception;
        @NonNull
        private final String dialogRequestId;

        /**
         * The arguments arrive in id-then-exception order, which is the reverse of the field
         * declaration order; both are stored without checks.
         */
        public MusicRecognizeErrorEvent(@NonNull String dialogRequestId, @NonNull Exception exception) {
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

    public static class MusicRecognizeInterruptedEvent {
    }

    public static class MusicRecognizeBufferReceivedEvent {
        @NonNull
        private final short[] buffer;

        public MusicRecognizeBufferReceivedEvent(@NonNull short[] buffer) {
            // Copies the array, so later writes by the producer into its own buffer do not change
            // this event; a null argument throws NullPointerException when buffer.length is read.
            this.buffer = Arrays.copyOf(buffer, buffer.length);
        }

        /**
         * Returns the held copy directly rather than another copy, so every receiver of the same
         * event instance sees the same array.
         */
        public short[] getRecognizeBufferReceivedEvent() {
            return buffer;
        }
    }
}
