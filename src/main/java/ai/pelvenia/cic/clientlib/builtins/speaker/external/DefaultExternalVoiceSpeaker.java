/*
 * Plays URIs queued to this speaker through AbstractSpeaker's playUri, using the external-speaker
 * content type and external volume type, and posts external-speaker events on the EventBus.
 * triggerDequeue schedules playNext on a background scheduler. When the head item is an
 * ExternalVoiceSpeakerUriHolder, playNext drops every other holder type from the shared queue,
 * then hands all remaining items to playUri as one batch. clear empties the queue, reports only
 * the last dropped item as interrupted and stops the player. Every event carries the holder's
 * token, or null for other holder types.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker.external;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.builtins.speaker.AbstractSpeaker;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefaultExternalVoiceSpeaker extends AbstractSpeaker {

    private static final String TAG = "Pelvenia.builtin.speaker.external." + DefaultExternalVoiceSpeaker.class.getSimpleName();

    /**
     * Fixes the content type to EXTERNAL_SPEAKER and the volume type to EXTERNAL, so a caller
     * supplies only collaborators; the login manager is the only argument allowed to be null.
     */
    public DefaultExternalVoiceSpeaker(@NonNull EventBus eventBus,
                                @NonNull PelveniaExecutor pelveniaExecutor,
                                @NonNull PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory,
                                @Nullable PelveniaLoginManager pelveniaLoginManager,
                                @NonNull InternalVolumeManager internalVolumeManager,
                                @NonNull AudioLayerManager audioLayerManager) {
        super(
                eventBus,
                pelveniaExecutor,
                pelveniaMediaPlayerFactory,
                AudioContentType.EXTERNAL_SPEAKER,
                pelveniaLoginManager,
                VolumeType.EXTERNAL,
                internalVolumeManager,
                audioLayerManager
        );
    }

    /**
     * Reached only through the action that triggerDequeue schedules; with an empty queue it plays
     * nothing and posts no event.
     */
    private void playNext() throws Exception {

        if (queue.size() > 0) {

            PelveniaSpeaker.UriHolder peek = queue.peek();

            // The filter runs only when the head is an ExternalVoiceSpeakerUriHolder: queue [ext
            // A, other B, ext C] becomes [ext A, ext C], while [other B, ext A] is passed on
            // unchanged with both types mixed.
            if(peek instanceof ExternalVoiceSpeakerUriHolder) {
                Iterator<PelveniaSpeaker.UriHolder>  iter = queue.iterator();
                while (iter.hasNext()) {
                    PelveniaSpeaker.UriHolder item = iter.next();
                    if(!(item instanceof  ExternalVoiceSpeakerUriHolder)){
                        // Iterator.remove deletes from the shared queue itself, so dropped items
                        // are gone for later calls too, not only for this batch.
                        iter.remove();
                    }
                }
            }

            // The copy is taken after filtering; the queue keeps its items, and the whole queue,
            // head included, goes to playUri as one array.
            List<PelveniaSpeaker.UriHolder> external_tts = new ArrayList<>(queue);
            external_tts.toArray(new PelveniaSpeaker.UriHolder[external_tts.size()]);
            // Only the head's loop and authentication flags are read, and they are passed for the
            // whole batch; later items' own flags are not consulted here.
            boolean shouldLoopStatus = peek.shouldLoop();
            boolean isAuthenticationRequiredStatus = peek.isAuthenticationRequired();
            playUri(shouldLoopStatus, isAuthenticationRequiredStatus ,external_tts.toArray(new PelveniaSpeaker.UriHolder[external_tts.size()]));
        } else {
            String message = "queue.peek() is null. queue size=" + queue.size();
        }
    }

    private static void handleError(Throwable e) throws Exception {
    }

    /**
     * Takes the same instance lock as the enqueue overrides and triggerDequeue. When
     * isItemInQueue() is false it returns without posting an event or stopping the player.
     */
    @Override
    @AnyThread
    public synchronized void clear() {
        if (isItemInQueue()) {
            String message = "clear is called, but Queue size is " + queue.size() + ", trigger event bus event.";

            // The copy keeps the last item nameable after clearing; only that item gets an
            // interruption event, so clearing [A, B, C] posts one event with C's token.
            List<PelveniaSpeaker.UriHolder> copy = new ArrayList<>(queue);
            queue.clear();
            if (copy.size() > 0) {
                // Notify to the End receiver
                sendInterruptionOfPlayEvent(copy.get(copy.size() - 1));
            }
            // With no player set, only the queue is cleared.
            if (null != mediaPlayer) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Delegates to the base unchanged; the override only makes the call hold this instance's lock,
     * the one clear and triggerDequeue also take, as do the two varargs overloads below.
     */
    @AnyThread
    @Override
    public synchronized void enqueue(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        super.enqueue(uriHolder);
    }

    @AnyThread
    @Override
    public synchronized void enqueue(boolean waitPrevious, @NonNull PelveniaSpeaker.UriHolder... uriHolder) {
        super.enqueue(waitPrevious, uriHolder);
    }

    @AnyThread
    @Override
    public synchronized void enqueue(@NonNull PelveniaSpeaker.UriHolder... uriHolder) {
        super.enqueue(uriHolder);
    }

    @Override
    protected void sendEndOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder peek) {
        // Any other holder type, played when it heads the queue, reports a null token. remain is
        // isItemInQueue() at the moment of posting, which tells the receiver whether items are
        // still queued.
        eventBus.post(new SpeakerEvent.EndOfExternalSpeakEvent(peek instanceof ExternalVoiceSpeakerUriHolder ? ((ExternalVoiceSpeakerUriHolder) peek).getToken() : null, isItemInQueue()));
    }

    /**
     * Carries only the token, with no remaining-queue flag.
     */
    @Override
    protected void sendInterruptionOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        eventBus.post(new SpeakerEvent.InterruptionOfExternalSpeakEvent(uriHolder instanceof ExternalVoiceSpeakerUriHolder ? ((ExternalVoiceSpeakerUriHolder) uriHolder).getToken() : null));
    }

    @Override
    protected void sendPrepareOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        eventBus.post(new SpeakerEvent.ExternalPrepareEvent(uriHolder instanceof ExternalVoiceSpeakerUriHolder ? ((ExternalVoiceSpeakerUriHolder) uriHolder).getToken() : null));
    }

    /**
     * An exception from playNext reaches handleError through doOnError and then again through the
     * subscribe error callback.
     */
    @Override
    @AnyThread
    protected synchronized void triggerDequeue() {
        Completable.fromAction(this::playNext)
                .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                .doOnError((Consumer<Throwable>) DefaultExternalVoiceSpeaker::handleError)
                .subscribe(() -> { }, (Consumer<Throwable>) DefaultExternalVoiceSpeaker::handleError);
    }

    /**
     * Immutable holder whose type is what playNext filters on and what the event methods check
     * before reading the token.
     */
    public static class ExternalVoiceSpeakerUriHolder implements PelveniaSpeaker.UriHolder {

        @NonNull
        private final Uri uri;
        /**
         * May be null; it is passed unchanged into the prepare, end and interruption events for
         * this item.
         */
        @Nullable
        private final String token;
        @Nullable
        private final String contentType;
        private final boolean looping;
        private final boolean authentication;

        public ExternalVoiceSpeakerUriHolder(@NonNull Uri uri,
                                             @Nullable String token,
                                             @Nullable String contentType,
                                             boolean looping,
                                             boolean authentication) {
            this.uri = uri;
            this.token = token;
            this.contentType = contentType;
            this.looping = looping;
            this.authentication = authentication;
        }

        @Nullable
        @Override
        public String getContentType() {
            return contentType;
        }

        @Nullable
        public String getToken() {
            return token;
        }

        @NonNull
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public boolean isAuthenticationRequired() {
            return authentication;
        }

        @Override
        public boolean shouldLoop() {
            return looping;
        }
    }
}
