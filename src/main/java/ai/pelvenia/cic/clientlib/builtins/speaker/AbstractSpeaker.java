/*
 * Plays queued audio items one after another on a single media player, and reports each item's
 * prepare, end and interruption through subclass hooks. start creates the player and registers it
 * with the focus, playback, volume and layer managers, and stop undoes that, so start must run
 * before anything can play. Items wait in a shared queue whose head is the one playing. An enqueue
 * onto an empty queue schedules playNext on the background scheduler, and playUri starts playback.
 * The player's completion or error callback then removes the head, sends its end event and
 * schedules the next head. clear empties the queue and stops playback, and remove drops one item.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAudioLayerController;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.AudioFocusLayerController;
import ai.pelvenia.cic.clientlib.internal.audio.AudioPlaybackController;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractSpeaker implements PelveniaSpeaker, PelveniaAudioLayerController {
    private static final String TAG = "Pelvenia.core.audiolayer." + AbstractSpeaker.class.getSimpleName();

    @NonNull
    protected final EventBus eventBus;

    @NonNull
    protected final PelveniaExecutor pelveniaExecutor;

    @NonNull
    private final PelveniaMediaPlayer.Factory musicPlayerFactory;

    @NonNull
    private final AudioContentType audioContentType;

    @Nullable
    private final PelveniaLoginManager pelveniaLoginManager;

    @NonNull
    private final AudioFocusLayerController audioFocusLayerController;

    @NonNull
    protected final AudioPlaybackController audioPlaybackController;

    @Nullable
    private final VolumeType volumeType;

    @Nullable
    private final InternalVolumeManager internalVolumeManager;

    @NonNull
    protected final AudioLayerManager audioLayerManager;

    /**
     * Called by cleanupAfterSpeakCompleted with the last holder of a finished batch, after the
     * whole batch has left the queue.
     */
    protected abstract void sendEndOfPlayEvent(@NonNull UriHolder uriHolder);

    /**
     * Called by playUri with the first holder, before the queue check and before playback is
     * started.
     */
    protected abstract void sendPrepareOfPlayEvent(@NonNull UriHolder uriHolder);

    /**
     * Called by clear with the head holder it discarded; the other holders cleared with it get no
     * event.
     */
    protected abstract void sendInterruptionOfPlayEvent(@NonNull UriHolder uriHolder);

    /**
     * The head stays in the queue while it plays and leaves only on completion, error cleanup,
     * clear or remove, so the size also counts the playing item.
     */
    @VisibleForTesting
    protected final BlockingQueue<UriHolder> queue = new LinkedBlockingDeque<>();

    /**
     * Null until start; stop releases the player but keeps the reference.
     */
    @Nullable
    protected PelveniaMediaPlayer mediaPlayer;

    /**
     * The retry holder most recently built in onError, compared by identity so that a retry
     * failing the same way is not retried a second time.
     */
    @Nullable
    private UriHolder lastRetryUriHolder;

    public AbstractSpeaker(@NonNull EventBus eventBus,
                           @NonNull PelveniaExecutor pelveniaExecutor,
                           @NonNull PelveniaMediaPlayer.Factory musicPlayerFactory,
                           @NonNull AudioContentType audioContentType,
                           @Nullable PelveniaLoginManager pelveniaLoginManager,
                           @Nullable VolumeType volumeType,
                           @Nullable InternalVolumeManager internalVolumeManager,
                           @NonNull AudioLayerManager audioLayerManager) {
        // Builds the default focus and playback controllers; the focus controller shares the
        // executor, content type and volume manager given here.
        this(eventBus,
                pelveniaExecutor,
                musicPlayerFactory,
                audioContentType,
                pelveniaLoginManager,
                new AudioFocusLayerController(pelveniaExecutor, audioContentType, internalVolumeManager),
                new AudioPlaybackController(),
                volumeType,
                internalVolumeManager,
                audioLayerManager
        );
    }

    @VisibleForTesting
    AbstractSpeaker(@NonNull EventBus eventBus,
                    @NonNull PelveniaExecutor pelveniaExecutor,
                    @NonNull PelveniaMediaPlayer.Factory musicPlayerFactory,
                    @NonNull AudioContentType audioContentType,
                    @Nullable PelveniaLoginManager pelveniaLoginManager,
                    @NonNull AudioFocusLayerController audioFocusLayerController,
                    @NonNull AudioPlaybackController audioPlaybackController,
                    @Nullable VolumeType volumeType,
                    @Nullable InternalVolumeManager internalVolumeManager,
                    @NonNull AudioLayerManager audioLayerManager) {
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        this.musicPlayerFactory = musicPlayerFactory;
        this.audioContentType = audioContentType;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.audioFocusLayerController = audioFocusLayerController;
        this.audioPlaybackController = audioPlaybackController;
        this.volumeType = volumeType;
        this.internalVolumeManager = internalVolumeManager;
        this.audioLayerManager = audioLayerManager;
    }

    @MainThread
    public void start() {
        // A new player is made on each start and must reach both controllers before any playUri
        // call, since playback goes through audioPlaybackController.
        mediaPlayer = musicPlayerFactory.create(audioContentType);
        audioFocusLayerController.setMediaPlayer(mediaPlayer);
        audioPlaybackController.setMediaPlayer(mediaPlayer);
        // Volume registration needs both values; with either one null the player is not
        // registered, and stop skips unregistering as well.
        if (volumeType != null && internalVolumeManager != null) {
            internalVolumeManager.registerPlayer(volumeType, mediaPlayer);
        }
        audioLayerManager.registerController(audioContentType, this);
    }

    @MainThread
    public void stop() {
        // clear runs first, so the head's interruption event is sent and playback stops before the
        // player is released.
        clear();
        queue.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        audioFocusLayerController.setMediaPlayer(null);
        audioPlaybackController.setMediaPlayer(null);
        if (volumeType != null && internalVolumeManager != null) {
            internalVolumeManager.unregisterPlayer(volumeType);
        }
        audioLayerManager.unregisterController(audioContentType);
    }

    @Override
    @AnyThread
    public boolean isItemInQueue() {
        return queue.size() > 0;
    }

    @Override
    @AnyThread
    public synchronized void enqueue(@NonNull final UriHolder uriHolder) {
        // The check and the offer run under the instance lock, so of two concurrent enqueues onto
        // an empty queue only the first schedules playback; later items wait until the head
        // finishes.
        if (isItemInQueue()) {
            queue.offer(uriHolder);
        } else {
            queue.offer(uriHolder);
            triggerDequeue();
        }
    }

    @Override
    @Deprecated
    public void enqueue(@NonNull Uri uri, boolean shouldLoop) {
        // Items wrapped here never ask for an Authorization header.
        enqueue(new SimpleUriHolder(uri, shouldLoop, false));
    }

    @Override
    @AnyThread
    public synchronized void enqueue(boolean stopCurrent, @NonNull UriHolder... uriHolders) {
        // After clear the queue is empty, so the new items schedule playback at once; with
        // stopCurrent false they wait behind any items already queued.
        if (stopCurrent) {
            clear();
        }
        enqueue(uriHolders);
    }

    @AnyThread
    public synchronized void enqueue(@NonNull UriHolder... uriHolders) {
        boolean wasEmpty = !isItemInQueue();
        // Example: enqueue(a, b) on an empty queue offers both, then a single triggerDequeue plays
        // a, and b starts from a's completion cleanup.
        for (UriHolder uriHolder : uriHolders) {
            queue.offer(uriHolder);
        }
        // As with a single item, the trigger depends on the queue having been empty.
        if (wasEmpty) {
            triggerDequeue();
        }
    }

    @AnyThread
    protected synchronized void triggerDequeue() {
        // playNext runs on the background scheduler. Any Throwable it raises goes to handleError,
        // and the head is then dropped so the queue moves on.
        Completable.fromAction(this::playNext).subscribeOn(pelveniaExecutor.getBackgroundScheduler()).doOnError((Consumer<Throwable>) AbstractSpeaker::handleError).subscribe(() -> { }, this::dropHeadAfterError);
    }

    @Override
    @AnyThread
    public synchronized void clear() {
        // On an empty queue this does nothing, so stopPlayback is not called when nothing is
        // queued.
        if (isItemInQueue()) {
            // The head is read before the queue is emptied because only it receives the
            // interruption event.
            UriHolder firstUri = queue.peek();
            queue.clear();
            if (firstUri != null) {
                sendInterruptionOfPlayEvent(firstUri);
            }
            audioPlaybackController.stopPlayback(true);
        }
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @WorkerThread
    protected void playUri(boolean isLooping, boolean isAuthenticationRequired, @NonNull final UriHolder... uriHolders) throws Exception {
        // An empty array starts nothing and sends no event.
        if (uriHolders.length <= 0) {
            return;
        }

        sendPrepareOfPlayEvent(uriHolders[0]);

        // The listener closes over this call's holders, so completion and error clean up exactly
        // the batch this call started; each playUri installs a new listener.
        PelveniaMediaPlayer.EventListener eventListener = new PelveniaMediaPlayer.EventListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion() {
                cleanupAfterSpeakCompleted(uriHolders);
            }

            @Override
            public void onError(@NonNull Exception ex, @Nullable AudioPlayer.PlayFailedDataModel.ErrorCode errorCode) {
                // For an UnrecognizedInputFormatException failure, only a VoiceSpeakerUriHolder at the head is retried. The
                // failed holder is then replaced by the retry, and no end event is sent. A retry
                // that fails again ends like any other error.
                if (ex instanceof UnrecognizedInputFormatException) {
                    UriHolder nextHolder = queue.peek();
                    if (nextHolder instanceof DefaultVoiceSpeaker.VoiceSpeakerUriHolder && nextHolder != lastRetryUriHolder) {
                        DefaultVoiceSpeaker.VoiceSpeakerUriHolder voiceSpeakerUriHolder = (DefaultVoiceSpeaker.VoiceSpeakerUriHolder) nextHolder;
                        DefaultVoiceSpeaker.VoiceSpeakerUriHolder retryUriHolder;
                        // The retry flips the declared content type: a holder with none is retried
                        // as an HLS playlist type, and a holder with any type is retried with
                        // none.
                        if (nextHolder.getContentType() == null) {
                            retryUriHolder = new DefaultVoiceSpeaker.VoiceSpeakerUriHolder(
                                    voiceSpeakerUriHolder.getUri(),
                                    "application/vnd.apple.mpegurl",
                                    voiceSpeakerUriHolder.getToken(),
                                    false,
                                    false,
                                    voiceSpeakerUriHolder.getDialogRequestId()
                            );
                        } else {
                            retryUriHolder = new DefaultVoiceSpeaker.VoiceSpeakerUriHolder(
                                    voiceSpeakerUriHolder.getUri(),
                                    null,
                                    voiceSpeakerUriHolder.getToken(),
                                    false,
                                    false,
                                    voiceSpeakerUriHolder.getDialogRequestId()
                            );
                        }
                        // The failed head is removed and the retry appended, then the new head plays.
                        for (UriHolder uriHolder : uriHolders) {
                            queue.remove(uriHolder);
                        }
                        // offer appends, so when other items are waiting the retry plays after
                        // them rather than right away.
                        queue.offer(retryUriHolder);
                        lastRetryUriHolder = retryUriHolder;
                        triggerDequeue();
                        return;
                    }
                }

                cleanupAfterSpeakCompleted(uriHolders);
            }
        };

        // Each holder becomes a pair of its URI and declared content type, kept in order, for the
        // playback controller.
        final ArrayList<Pair<Uri, String>> uriPairs = new ArrayList<>();
        for (UriHolder uriHolder : uriHolders) {
            uriPairs.add(new Pair<>(uriHolder.getUri(), uriHolder.getContentType()));
        }

        // The queue may have been cleared after this play was scheduled; then nothing starts,
        // though the prepare event has already gone out.
        if (isItemInQueue()) {
            if (mediaPlayer != null) {
                mediaPlayer.setEventListener(eventListener);
            }

            // start play
            if (isAuthenticationRequired) {
                final Map<String, String> headers = new HashMap<>();
                final PelveniaToken pelveniaToken = pelveniaLoginManager.getPelveniaToken();
                // Example: token type Bearer with access token abc gives the header value Bearer
                // abc; a null or empty access token leaves the header map empty.
                if (!TextUtils.isEmpty(pelveniaToken.accessToken)) {
                    headers.put("Authorization", pelveniaToken.tokenType + " " + pelveniaToken.accessToken);
                }
                audioPlaybackController.startPlayback(uriPairs, isLooping, headers);
            } else {
                audioPlaybackController.startPlayback(uriPairs, isLooping);
            }
        }
    }

    @MainThread
    protected void cleanupAfterSpeakCompleted(@NonNull UriHolder... uriHolders) {
        // The end event names only the last holder: for a batch a, b both leave the queue and only
        // b is reported. The array must not be empty.
        UriHolder lastUriHolder = uriHolders[uriHolders.length - 1];
        for (UriHolder uriHolder : uriHolders) {
            queue.remove(uriHolder);
        }
        sendEndOfPlayEvent(lastUriHolder);

        // An empty queue stops playback; otherwise the new head is scheduled, so each completion
        // moves the queue forward.
        if (queue.size() == 0) {
            audioPlaybackController.stopPlayback(true);
        } else {
            triggerDequeue();
        }
    }

    private void playNext() throws Exception {
        // Peeks rather than polls, so the head stays queued while it plays.
        UriHolder nextUriHolder = queue.peek();
        if (nextUriHolder != null) {
            // One holder is played per call, with its own loop and authentication flags.
            playUri(nextUriHolder.shouldLoop(), nextUriHolder.isAuthenticationRequired(), nextUriHolder);
        }
    }

    /**
     * Only logs; the head is dropped afterwards by dropHeadAfterError in the subscribe error path.
     */
    private static void handleError(Throwable th) throws Exception {
        Log.e(TAG, "Playback could not be started", th);
    }

    private void dropHeadAfterError(Throwable th) {
        // Cleaning up the head sends its end event and starts the next item, so one failing item
        // does not stall the queue; an empty queue does nothing.
        UriHolder head = queue.peek();
        if (head != null) {
            cleanupAfterSpeakCompleted(head);
        }
    }

    /**
     * Treats the head holder as completed. It sends the end event and then starts the next queued
     * item. Any other holder is only dropped from the queue.
     */
    public void remove(@NonNull UriHolder uriHolder) {
        // Matching uses equals against the head only.
        if (uriHolder.equals(queue.peek())) {
            cleanupAfterSpeakCompleted(uriHolder);
        } else {
            queue.remove(uriHolder);
        }
    }

    @Override
    @MainThread
    public void stopMedia() {
        clear();
    }

    @Override
    public void pauseMedia() {
        // Passes force as false; pauseMedia(true) passes it through instead.
        audioPlaybackController.pausePlayback(false);
    }

    @Override
    public void pauseMedia(boolean force) {
        audioPlaybackController.pausePlayback(force);
    }

    @Override
    public void resumeMedia() {
        audioPlaybackController.resumePlayback(false);
    }

    @Override
    @MainThread
    public void goForeground() {
        // Focus changes are delegated to the focus controller, which holds the player that start
        // set.
        audioFocusLayerController.goForeground();
    }

    @Override
    @MainThread
    public void goForegroundImmediately() {
        audioFocusLayerController.goForegroundImmediately();
    }

    @Override
    @MainThread
    public void goBackground() {
        audioFocusLayerController.goBackground();
    }

    @Override
    @MainThread
    public void goBackgroundImmediately() {
        audioFocusLayerController.goBackgroundImmediately();
    }

    @VisibleForTesting
    static class SimpleUriHolder implements UriHolder {
        @NonNull
        private final Uri uri;
        private final boolean looping;
        private final boolean authentication;

        SimpleUriHolder(@NonNull Uri uri, boolean looping, boolean authentication) {
            this.uri = uri;
            this.looping = looping;
            this.authentication = authentication;
        }

        @Override
        @Nullable
        public String getContentType() {
            return null;
        }

        @Override
        @NonNull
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
