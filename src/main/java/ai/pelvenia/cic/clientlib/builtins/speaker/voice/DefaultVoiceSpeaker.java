/*
 * Turns speak directives into queued voice playback and reports playback progress on the event
 * bus. speakOut compares the incoming dialog request id with the one stored in
 * currentDialogRequestId and keeps or clears the queue based on that. It then checks the id with
 * the conversation monitor and resolves the audio either to a local content file, renamed to an
 * .mp3, or to the directive's URL. Finally it enqueues a VoiceSpeakerUriHolder on the base
 * speaker, which does the queueing and playback. The base class calls the three send hooks, and
 * each one posts a SpeakerEvent built from the holder's token and, for two of them, its dialog
 * request id.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker.voice;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.builtins.speaker.AbstractSpeaker;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class DefaultVoiceSpeaker extends AbstractSpeaker {

    /**
     * Immutable description of one voice item. The base speaker reads the URI, content type,
     * looping and authentication flags through the UriHolder interface. The token and dialog
     * request id are read only by the event hooks of the enclosing class.
     */
    public static class VoiceSpeakerUriHolder implements PelveniaSpeaker.UriHolder {
        @Nullable
        private final String contentType;
        @Nullable
        private final String dialogRequestId;
        @NonNull
        private final String token;
        @NonNull
        private final Uri uri;
        private final boolean looping;
        private final boolean authentication;

        /**
         * Leaves dialogRequestId null, so the end-of-play and prepare events for a holder built
         * here carry a null dialog request id.
         */
        public VoiceSpeakerUriHolder(@NonNull final Uri uri,
                                     @Nullable final String contentType,
                                     @NonNull final String token,
                                     final boolean looping,
                                     final boolean isAuthenticationRequired) {
            this.uri = uri;
            this.contentType = contentType;
            this.token = token;
            this.looping = looping;
            this.authentication = isAuthenticationRequired;
            this.dialogRequestId = null;
        }

        /**
         * Used by speakOut, which passes the directive's dialog request id so that later events
         * can be matched to that dialog.
         */
        public VoiceSpeakerUriHolder(@NonNull final Uri uri,
                                     @Nullable final String contentType,
                                     @NonNull final String token,
                                     final boolean looping,
                                     final boolean isAuthenticationRequired,
                                     @Nullable final String dialogRequestId) {
            this.uri = uri;
            this.contentType = contentType;
            this.token = token;
            this.looping = looping;
            this.authentication = isAuthenticationRequired;
            this.dialogRequestId = dialogRequestId;
        }

        @Override
        public boolean shouldLoop() {
            return looping;
        }

        @Override
        public boolean isAuthenticationRequired() {
            return authentication;
        }

        @Nullable
        @Override
        public String getContentType() {
            return contentType;
        }

        @NonNull
        public String getToken() {
            return token;
        }

        @Nullable
        public String getDialogRequestId() {
            return dialogRequestId;
        }

        @Override
        @NonNull
        public Uri getUri() {
            return uri;
        }
    }

    private static final String TAG =
            "Pelvenia.core.audiolayer." + DefaultVoiceSpeaker.class.getSimpleName();
    @NonNull
    private ConversationMonitor pelveniaConversationMonitor;
    @NonNull
    private PelveniaEnvironment pelveniaEnvironment;

    /**
     * Dialog request id from the latest speakOut call. speakOut replaces it before validating the
     * id, so even a rejected id becomes current. getCurrentDialogRequestId reads it without taking
     * the instance lock.
     */
    private final AtomicReference<String> currentDialogRequestId = new AtomicReference<>();

    public DefaultVoiceSpeaker(@NonNull final EventBus eventBus,
                               @NonNull final PelveniaExecutor pelveniaExecutor,
                               @NonNull final PelveniaEnvironment pelveniaEnvironment,
                               @NonNull final PelveniaMediaPlayer.Factory mediaPlayerFactory,
                               @NonNull final ConversationMonitor pelveniaConversationMonitor,
                               @NonNull final PelveniaLoginManager pelveniaLoginManager,
                               @NonNull final InternalVolumeManager internalVolumeManager,
                               @NonNull final AudioLayerManager audioLayerManager) {
        super(eventBus, pelveniaExecutor, mediaPlayerFactory, AudioContentType.VOICE_SPEAKER,
                pelveniaLoginManager, VolumeType.TTS, internalVolumeManager, audioLayerManager);

        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaConversationMonitor = pelveniaConversationMonitor;
    }

    /**
     * These overrides only add synchronized on this instance. speakOut holds the same lock, so its
     * clear and enqueue steps cannot interleave with other callers' queue changes.
     */
    @Override
    @AnyThread
    public synchronized void clear() {
        super.clear();
    }

    @Override
    @AnyThread
    public synchronized void enqueue(@NonNull final PelveniaSpeaker.UriHolder uriHolder) {
        super.enqueue(uriHolder);
    }

    @Override
    @AnyThread
    public synchronized void enqueue(final boolean shouldClear,
                                     @NonNull final PelveniaSpeaker.UriHolder... uriHolders) {
        super.enqueue(shouldClear, uriHolders);
    }

    @Override
    @AnyThread
    public synchronized void enqueue(@NonNull final PelveniaSpeaker.UriHolder... uriHolders) {
        super.enqueue(uriHolders);
    }

    @Nullable
    public String getCurrentDialogRequestId() {
        return currentDialogRequestId.get();
    }

    /**
     * Precondition: every holder given to this speaker must be a VoiceSpeakerUriHolder; any other
     * UriHolder type makes this cast, and the two below, throw ClassCastException.
     */
    @Override
    public void sendEndOfPlayEvent(@NonNull final PelveniaSpeaker.UriHolder uriHolder) {
        final VoiceSpeakerUriHolder voiceSpeakerUriHolder =
                (VoiceSpeakerUriHolder) uriHolder;
        // The third argument is the base class's isItemInQueue() at the moment of posting, so the
        // event records whether more items were still queued when this one ended.
        eventBus.post(new SpeakerEvent.EndOfVoiceSpeakEvent(
                voiceSpeakerUriHolder.getToken()
                ,voiceSpeakerUriHolder.getDialogRequestId()
                ,isItemInQueue()));
    }

    /**
     * The interruption event carries only the token, with no dialog request id.
     */
    @Override
    public void sendInterruptionOfPlayEvent(@NonNull final PelveniaSpeaker.UriHolder uriHolder) {
        final VoiceSpeakerUriHolder voiceSpeakerUriHolder =
                (VoiceSpeakerUriHolder) uriHolder;
        eventBus.post(
                new SpeakerEvent.InterruptionOfVoiceSpeakEvent(voiceSpeakerUriHolder.getToken()));
    }

    @Override
    public void sendPrepareOfPlayEvent(@NonNull final PelveniaSpeaker.UriHolder uriHolder) {
        final VoiceSpeakerUriHolder voiceSpeakerUriHolder =
                (VoiceSpeakerUriHolder) uriHolder;
        eventBus.post(
                new SpeakerEvent.VoicePrepareEvent(voiceSpeakerUriHolder.getToken(),
                        voiceSpeakerUriHolder.getDialogRequestId()));
    }

    @WorkerThread
    public synchronized void speakOut(
            @Nullable final String dialogRequestId,
            @NonNull final SpeechSynthesizer.SpeakDirectiveDataModel speakDirectiveDataModel) {

        final String speakMessage = "dialogRequestId=" + dialogRequestId +
                " Speak Text: " + speakDirectiveDataModel.getTtsText() + " lang: "
                + speakDirectiveDataModel.getTtsLang() + " token: "
                + speakDirectiveDataModel.getToken();

        final String incomingContentId = speakDirectiveDataModel.getContentId();

        // Reading the old id and setting the new one are two separate calls, but the method is
        // synchronized, so no other speakOut can run between them.
        final String lastDialogRequestId = currentDialogRequestId.get();
        currentDialogRequestId.set(dialogRequestId);

        // The queue is kept only for a repeated non-empty id. For example, "A" then "A" keeps it,
        // "A" then "B" clears it, and null then null clears it because TextUtils.isEmpty(null) is
        // true.
        if (TextUtils.equals(lastDialogRequestId, dialogRequestId)
                && !TextUtils.isEmpty(dialogRequestId)) {
            // same ongoing dialog: keep the queued items
        } else {
            final String clearMessage = "clear lastDialogRequestId=" + lastDialogRequestId +
                    " dialogRequestId=" + dialogRequestId;

            clear();
        }

        // A rejected id returns here with nothing enqueued, but any clear above has already
        // happened and the id is already stored as current.
        if (!pelveniaConversationMonitor.isValidDialogRequestId(dialogRequestId)) {
            return;
        }

        String resultUrl = null;
        // A non-empty content id means the audio is a local file prepared under the environment's
        // content path. Otherwise the directive's URL is played directly.
        if (!TextUtils.isEmpty(incomingContentId)) {
            final String filePath = pelveniaEnvironment.makeContentFilePath(incomingContentId);
            final String contentPathMessage = "run content filePath=" + filePath;
            final File contentsFile = new File(filePath);

            // If the content file is missing, the method returns without enqueueing, even though
            // the queue may already have been cleared.
            if (contentsFile.exists()) {
                final String directory =
                        pelveniaEnvironment.getValue(PelveniaEnvironment.Key.dataRootDirectory);
                // The target name is the data root directory plus "/nvoice_" plus the content id
                // plus ".mp3". For example, root "/d" and id "c1" give "/d/nvoice_c1.mp3".
                final String mp3FileName =
                        String.format(Locale.ROOT, directory + "/" + "nvoice"
                                +
                                "_" + incomingContentId + ".mp3");

                final File mp3File = new File(mp3FileName);

                // A leftover file with the target name is removed first. The delete result is not
                // checked, because the renameTo outcome below decides which path is used.
                if (mp3File.exists()) {
                    final String deleteMessage =
                            "File is already exists due to some reason, delete it: " + mp3File;
                    final boolean isErased = mp3File.delete();
                }

                // After a successful rename, the content file is gone from its original path. The
                // URI below uses the mp3 path only if renameTo succeeded, else the content file.
                boolean isSuccess = contentsFile.renameTo(mp3File);
                final String mp3PathMessage = "run mp3 filePath=" + mp3FileName;

                resultUrl = isSuccess ? mp3File.getAbsolutePath() : contentsFile.getAbsolutePath();
            } else {
                return;
            }
        } else {
            // The directive's URL is passed on unchanged, with no existence or format check here.
            resultUrl = speakDirectiveDataModel.getUrl();
        }

        // For the local-file branches, resultUrl is a bare absolute path, so the parsed Uri has no
        // scheme and carries only that path.
        final Uri uri = Uri.parse(resultUrl);
        final String contentTypeMessage = "content type=" + speakDirectiveDataModel.getContentType();
        // Items from directives never loop and never request authentication. They carry the dialog
        // request id so that the end-of-play and prepare events can report it.
        enqueue(new VoiceSpeakerUriHolder(uri,
                speakDirectiveDataModel.getContentType(),
                speakDirectiveDataModel.getToken(),
                false,
                false,
                dialogRequestId));
    }

    /**
     * Also synchronized on this instance, so dequeueing shares the lock with enqueue, clear and
     * speakOut.
     */
    @Override
    @AnyThread
    protected synchronized void triggerDequeue() {
        super.triggerDequeue();
    }
}
