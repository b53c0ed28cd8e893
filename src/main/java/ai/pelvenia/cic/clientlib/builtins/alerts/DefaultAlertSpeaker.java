/*
 * Plays alert audio through the shared speaker base, using the alarm content and volume types.
 * Each dequeue runs playNext on the background scheduler, which narrows the shared queue to the
 * entries sharing the head alert's token and hands all of them to playUri in one call. clear and
 * remove drop entries from that same queue. The three play-event hooks turn a holder into an event
 * bus post keyed by its alert token, so every holder reaching them must be an AlertUriHolder or
 * the cast throws ClassCastException.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.alerts.controller.AlertsSpeakerController;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.builtins.speaker.AbstractSpeaker;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefaultAlertSpeaker extends AbstractSpeaker {

    private static final String TAG = "Pelvenia.builtin." + DefaultAlertSpeaker.class.getSimpleName();

    public DefaultAlertSpeaker(@NonNull EventBus eventBus,
                               @NonNull PelveniaExecutor executor,
                               @NonNull PelveniaMediaPlayer.Factory mediaPlayerFactory,
                               @NonNull AudioLayerManager audioLayerManager,
                               @NonNull InternalVolumeManager volumeManager) {
        super(eventBus, executor, mediaPlayerFactory, AudioContentType.ALARM, null, VolumeType.ALARM, volumeManager, audioLayerManager);
    }

    @AnyThread
    @Override
    protected synchronized void triggerDequeue() {
        // The lock is held only while the chain is subscribed, not while playNext runs on the
        // background scheduler; onErrorComplete makes a failure inside playNext end quietly
        // instead of reaching the subscriber.
        Completable.fromAction(this::playNext)
                .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                .doOnError((Consumer<Throwable>) DefaultAlertSpeaker::handleError)
                .onErrorComplete()
                .subscribe();
    }

    @AnyThread
    @Override
    public synchronized void clear() {
        // An empty queue makes clear a no-op: no end event is posted and the player is not
        // stopped.
        if (isItemInQueue()) {
            String msg = "clear is called, but Queue size is " + queue.size() + ", trigger event bus event.";
            final List<PelveniaSpeaker.UriHolder> cleanupList = new ArrayList<>(queue);
            queue.clear();
            if (cleanupList.size() > 0) {
                // Only the last queued holder gets an end-of-play event, so for a queue of A1, A2
                // of one alert a single EndOfAlertsSpeakEvent for A2 is posted after the queue is
                // emptied.
                sendEndOfPlayEvent(cleanupList.get(cleanupList.size() - 1));
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Only when the currently queued head is among the given holders does playback cleanup run,
     * through cleanupAfterSpeakCompleted.
     */
    public void remove(@NonNull PelveniaSpeaker.UriHolder... uriHolders) {
        // Holders of an alert that is not playing are only dropped from the queue.
        if (Arrays.asList(uriHolders).contains(queue.peek())) {
            cleanupAfterSpeakCompleted(uriHolders);
        } else {
            queue.removeAll(Arrays.asList(uriHolders));
        }
    }

    private void playNext() throws Exception {
        if (queue.size() > 0) {
            PelveniaSpeaker.UriHolder peek = queue.peek();

            // Filtering happens only when the head is an AlertUriHolder; otherwise the whole queue
            // is played unchanged.
            if (peek instanceof AlertsSpeakerController.AlertUriHolder) {
                AlertsSpeakerController.AlertUriHolder queueHead = (AlertsSpeakerController.AlertUriHolder) peek;
                String alertToken = queueHead.getToken();

                // keep only the entries belonging to the same alert as the queue head
                Iterator<PelveniaSpeaker.UriHolder> iterator = queue.iterator();
                while (iterator.hasNext()) {
                    PelveniaSpeaker.UriHolder entry = iterator.next();
                    if (!(entry instanceof AlertsSpeakerController.AlertUriHolder)
                            || !TextUtils.equals(alertToken, ((AlertsSpeakerController.AlertUriHolder) entry).getToken())) {
                        // Entries without a token or with another token are dropped, so a queue of
                        // A1(x), B(y), A2(x) becomes A1(x), A2(x); the head always survives
                        // because its token equals itself.
                        iterator.remove();
                    }
                }
            }

            // The remaining entries stay in the queue after being copied, and the loop and
            // authentication flags of the head apply to the whole batch.
            List<PelveniaSpeaker.UriHolder> play = new ArrayList<>(queue);
            play.toArray(new PelveniaSpeaker.UriHolder[play.size()]);

            playUri(
                    peek.shouldLoop(),
                    peek.isAuthenticationRequired(),
                    play.toArray(new PelveniaSpeaker.UriHolder[play.size()]));
        } else {
            String msg = "queue.peek() is null. queue size=" + queue.size();
        }
    }

    private static void handleError(Throwable throwable) throws Exception {
        // errors are ignored
    }

    @Override
    public void sendPrepareOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        AlertsSpeakerController.AlertUriHolder uriHolder_ = (AlertsSpeakerController.AlertUriHolder) uriHolder;
        eventBus.post(new SpeakerEvent.AlertsPrepareEvent(uriHolder_.getToken()));
    }

    @Override
    public void sendEndOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        AlertsSpeakerController.AlertUriHolder uriHolder_ = (AlertsSpeakerController.AlertUriHolder) uriHolder;
        eventBus.post(new SpeakerEvent.EndOfAlertsSpeakEvent(uriHolder_.getUri(), uriHolder_.getToken()));
    }

    /**
     * Interruption posts the same EndOfAlertsSpeakEvent as a normal end, so listeners cannot tell
     * the two apart.
     */
    @Override
    protected void sendInterruptionOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder uriHolder) {
        AlertsSpeakerController.AlertUriHolder uriHolder_ = (AlertsSpeakerController.AlertUriHolder) uriHolder;
        eventBus.post(new SpeakerEvent.EndOfAlertsSpeakEvent(uriHolder_.getUri(), uriHolder_.getToken()));
    }
}
