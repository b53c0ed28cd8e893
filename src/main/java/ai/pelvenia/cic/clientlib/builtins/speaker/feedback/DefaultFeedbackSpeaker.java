/*
 * Plays feedback URIs queued to this speaker through AbstractSpeaker's playUri, using the feedback
 * content type and feedback volume type, and posts feedback events on the EventBus. triggerDequeue
 * schedules playNext on a background scheduler. When the head item is a FeedbackUriHolder,
 * playNext removes every other holder type from the shared queue and passes the rest to playUri as
 * one batch. clear drops the queue, posts one interruption event for the last item and stops the
 * player. Events carry the holder's token, or null for other holder types.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker.feedback;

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
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefaultFeedbackSpeaker extends AbstractSpeaker {

    private static final String TAG = "Pelvenia.builtin.speaker.feedback." + DefaultFeedbackSpeaker.class.getSimpleName();

    /**
     * Fixes the content type to FEEDBACK_SPEAKER and the volume type to FEEDBACK; both the login
     * manager and the volume manager may be null here.
     */
    public DefaultFeedbackSpeaker(@NonNull EventBus eventBus,
                           @NonNull PelveniaExecutor pelveniaExecutor,
                           @NonNull PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory,
                           @Nullable PelveniaLoginManager pelveniaLoginManager,
                           @Nullable InternalVolumeManager internalVolumeManager,
                           @NonNull AudioLayerManager audioLayerManager) {
        super(
                eventBus,
                pelveniaExecutor,
                pelveniaMediaPlayerFactory,
                AudioContentType.FEEDBACK_SPEAKER,
                pelveniaLoginManager,
                VolumeType.FEEDBACK,
                internalVolumeManager,
                audioLayerManager
        );
    }

    /**
     * Reached only through triggerDequeue's scheduled action; an empty queue leads to no playback
     * and no event.
     */
    private void playNext() throws Exception {
        if (queue.size() > 0) {

            PelveniaSpeaker.UriHolder peek = queue.peek();

            // Filtering happens only for a FeedbackUriHolder head: [fb A, other B, fb C] becomes
            // [fb A, fb C], whereas [other B, fb A] is passed on with both types.
            if(peek instanceof FeedbackUriHolder) {
                Iterator<PelveniaSpeaker.UriHolder>  iter = queue.iterator();
                while (iter.hasNext()) {
                    PelveniaSpeaker.UriHolder item = iter.next();
                    if(!(item instanceof  FeedbackUriHolder)){
                        // Removes from the shared queue itself, so the dropped items are gone for
                        // later calls as well.
                        iter.remove();
                    }
                }
            }

            // Copied after filtering; the queue is not emptied, and every remaining item, head
            // included, goes to playUri as one array.
            List<PelveniaSpeaker.UriHolder> external_tts = new ArrayList<>(queue);
            external_tts.toArray(new PelveniaSpeaker.UriHolder[external_tts.size()]);
            // Only the head item's flags are read and applied to the whole batch.
            boolean shouldLoopStatus = peek.shouldLoop();
            boolean isAuthenticationRequiredStatus = peek.isAuthenticationRequired();
            playUri(shouldLoopStatus, isAuthenticationRequiredStatus ,external_tts.toArray(new PelveniaSpeaker.UriHolder[external_tts.size()]));
        } else {
            String message = "queue.peek() is null. queue size=" + queue.size();
        }
    }

    /**
     * Called through doOnError, so a failure in playNext is logged once under TAG.
     */
    private static void handleError(Throwable e) throws Exception {
        Log.e(TAG, "playNext failed", e);
    }

    /**
     * Stop playing media and clear queue.
     */
    @Override
    public void clear() {
        // With nothing queued, no interruption event is posted and the player is left as it is.
        if (isItemInQueue()) {
            String message = "clear is called, but Queue size is " + queue.size() + ", trigger event bus event.";

            // The copy lets the last item be named after clearing; clearing [A, B, C] posts a
            // single interruption event carrying C's token.
            List<PelveniaSpeaker.UriHolder> copy = new ArrayList<>(queue);
            queue.clear();
            if (copy.size() > 0) {
                // Notify to the End speaker
                sendInterruptionOfPlayEvent(copy.get(copy.size() - 1));
            }
            // With no player set, only the queue is cleared.
            if (null != mediaPlayer) {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    protected void sendEndOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder peek) {
        // A holder that is not a FeedbackUriHolder reports a null token. remain reflects
        // isItemInQueue() when the event is posted.
        eventBus.post(new SpeakerEvent.EndOfFeedbackEvent(peek instanceof FeedbackUriHolder ? ((FeedbackUriHolder) peek).getToken() : null, isItemInQueue()));
    }

    /**
     * Carries only the token, without a remaining-queue flag.
     */
    @Override
    protected void sendInterruptionOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        eventBus.post(new SpeakerEvent.InterruptionOfFeedbackEvent(uriHolder instanceof FeedbackUriHolder ? ((FeedbackUriHolder) uriHolder).getToken() : null));
    }

    @Override
    protected void sendPrepareOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        eventBus.post(new SpeakerEvent.FeedbackPrepareEvent(uriHolder instanceof FeedbackUriHolder ? ((FeedbackUriHolder) uriHolder).getToken() : null));
    }

    /**
     * doOnError logs the failure, after which the empty subscribe error callback receives it and
     * does nothing further.
     */
    @Override
    @AnyThread
    protected void triggerDequeue() {
        Completable.fromAction(this::playNext)
                .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                .doOnError((Consumer<Throwable>) DefaultFeedbackSpeaker::handleError)
                .subscribe(() -> { }, e -> { });
    }

    /**
     * Immutable holder whose type decides both the filtering in playNext and whether the event
     * methods report a token.
     */
    public static class FeedbackUriHolder implements PelveniaSpeaker.UriHolder {

        @NonNull
        private final Uri uri;
        /**
         * May be null; copied unchanged into each event for this item.
         */
        @Nullable
        private final String token;
        @Nullable
        private final String contentType;
        private final boolean looping;
        private final boolean authentication;

        public FeedbackUriHolder(@NonNull Uri uri,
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
