/*
 * Defines event payloads for the audio output lifecycle across four kinds of sound: voice, alerts,
 * external and feedback. Each kind has a prepare event and an end event, and voice, external and
 * feedback also have an interruption event; this class has none for alerts. Every payload names
 * its sound by a token. Tokens are marked non-null for voice and alerts but may be null for
 * external and feedback. Voice prepare and end events also carry an optional dialog request id,
 * the alerts end event carries a Uri, and the voice, external and feedback end events carry a
 * remain flag. Every class is marked @Keep and is immutable.
 */
package ai.pelvenia.cic.clientlib.internal.eventbus;

import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class SpeakerEvent {

    @Keep
    public static class VoicePrepareEvent {
        @NonNull
        private final String token;
        /**
         * May be null; getDialogRequestId then returns null, so receivers must check it before
         * use.
         */
        @Nullable
        private final String dialogRequestId;

        /**
         * The token comes first and is marked non-null, while the dialog request id after it may
         * be null.
         */
        public VoicePrepareEvent(@NonNull String token, @Nullable String dialogRequestId) {
            this.token = token;
            this.dialogRequestId = dialogRequestId;
        }

        @Nullable
        public String getDialogRequestId() {
            return dialogRequestId;
        }

        @NonNull
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class AlertsPrepareEvent {
        @NonNull
        private final String token;

        /**
         * Takes only a token; alerts events carry no dialog request id.
         */
        public AlertsPrepareEvent(@NonNull String token) {
            this.token = token;
        }

        @NonNull
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class ExternalPrepareEvent {
        /**
         * Unlike the voice and alerts events, this token is marked nullable, so a null token is a
         * valid case here.
         */
        @Nullable
        private final String token;

        public ExternalPrepareEvent(@Nullable String token) {
            this.token = token;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class FeedbackPrepareEvent {
        @Nullable
        private final String token;

        /**
         * Also nullable; the feedback events follow the same nullable-token rule as the external
         * events.
         */
        public FeedbackPrepareEvent(@Nullable String token) {
            this.token = token;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class InterruptionOfExternalSpeakEvent {
        @Nullable
        private final String token;

        /**
         * A null token is accepted here, matching the other external events.
         */
        public InterruptionOfExternalSpeakEvent(@Nullable String token) {
            this.token = token;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class InterruptionOfVoiceSpeakEvent {
        @NonNull
        private final String token;

        /**
         * The token is marked non-null, matching the other voice events.
         */
        public InterruptionOfVoiceSpeakEvent(@NonNull String token) {
            this.token = token;
        }

        @NonNull
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class InterruptionOfFeedbackEvent {
        @Nullable
        private final String token;

        public InterruptionOfFeedbackEvent(@Nullable String token) {
            this.token = token;
        }

        @Nullable
        public String getToken() {
            return token;
        }
    }

    @Keep
    public static class EndOfVoiceSpeakEvent {
        @NonNull
        private final String token;
        @Nullable
        private final String dialogRequestId;
        /**
         * Read back through remain() rather than a get- or is- style getter; the external and
         * feedback end events use the same accessor name.
         */
        private final boolean remain;

        /**
         * The dialog request id is the only nullable argument; a boolean remain has no null case.
         */
        public EndOfVoiceSpeakEvent(@NonNull String token, @Nullable String dialogRequestId, boolean remain) {
            this.token = token;
            this.dialogRequestId = dialogRequestId;
            this.remain = remain;
        }

        @Nullable
        public String getDialogRequestId() {
            return dialogRequestId;
        }

        @NonNull
        public String getToken() {
            return token;
        }

        public boolean remain() {
            return remain;
        }
    }

    @Keep
    public static class EndOfAlertsSpeakEvent {
        @NonNull
        private final Uri uri;
        @NonNull
        private final String token;

        /**
         * The Uri comes before the token, and both are marked non-null; they are stored as given,
         * with no check.
         */
        public EndOfAlertsSpeakEvent(@NonNull Uri uri, @NonNull String token) {
            this.uri = uri;
            this.token = token;
        }

        @NonNull
        public String getToken() {
            return token;
        }

        @NonNull
        public Uri getUri() {
            return uri;
        }
    }

    @Keep
    public static class EndOfExternalSpeakEvent {
        @Nullable
        private final String token;
        private final boolean remain;

        /**
         * The token may be null, while remain is always set, because it is a primitive.
         */
        public EndOfExternalSpeakEvent(@Nullable String token, boolean remain) {
            this.token = token;
            this.remain = remain;
        }

        @Nullable
        public String getToken() {
            return token;
        }

        public boolean remain() {
            return remain;
        }
    }

    @Keep
    public static class EndOfFeedbackEvent {
        @Nullable
        private final String token;
        private final boolean remain;

        /**
         * Same shape as EndOfExternalSpeakEvent: a nullable token plus a remain flag.
         */
        public EndOfFeedbackEvent(@Nullable String token, boolean remain) {
            this.token = token;
            this.remain = remain;
        }

        @Nullable
        public String getToken() {
            return token;
        }

        public boolean remain() {
            return remain;
        }
    }
}
