/*
 * Plays server-directed audio queues on one lazily created media player, moving each public
 * command onto the Android main thread before it touches shared state. Play directives append
 * items to currentAudioPlayContext and then either start the stream URL at once or ask the server
 * for a stream and wait for streamDeliver. Both paths end in playWithAudioStream, which starts
 * AudioPlaybackController, loads the item's progress-report settings and arms a one-shot timer
 * that re-arms itself while playback lasts. Each tick updates presenters and sends progress events
 * through MusicEventClient. Playback for a dialog request waits while the voice speaker still has
 * speech queued for that same request; onEndOfSpeakEvent then starts it. startModule registers the
 * event bus and audio layer, and stopModule undoes that and releases the player.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.music;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioLayer;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAudioLayerController;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMusicPlayer;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.builtins.internal.audio.AudioPlayContext;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PlaybackController;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.AudioFocusLayerController;
import ai.pelvenia.cic.clientlib.internal.audio.AudioPlaybackController;
import ai.pelvenia.cic.clientlib.internal.audio.AudioPlaybackStateHolder;
import ai.pelvenia.cic.clientlib.internal.audio.InternalAudioFocusManager;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.audio.MusicEventClient;
import ai.pelvenia.cic.clientlib.internal.audio.MusicVolumeController;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicPlayerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles AudioPlayer directives. It keeps the play queue in currentAudioPlayContext, drives a
 * single PelveniaMediaPlayer through AudioPlaybackController and reports playback events through
 * MusicEventClient.
 */
public class DefaultMusicPlayer extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultMusicPlayPresenter> implements PelveniaMusicPlayer<DefaultMusicPlayPresenter>, PelveniaAudioLayerController {

    private static final String TAG = "Pelvenia.builtin.audio.music" + DefaultMusicPlayer.class.getSimpleName();
    /**
     * Bounds for setUpdatePositionInterval's clamp. The default of 500 is also the tolerance that
     * adjustResumedPlaybackPosition and adjustStartedPlaybackPosition use to snap a reported
     * position, independent of the interval actually configured.
     */
    private static final int MIN_UPDATE_POSITION_INTERVAL_MILLIS = 100;
    private static final int DEFALUT_UPDATE_POSITION_INTERVAL_MILLIS = 500;
    private static final int MAX_UPDATE_POSITION_INTERVAL_MILLIS = 30000;
    /**
     * Limit for consecutive IOExceptions from startPlayback in playWithAudioStream. The first and
     * second failures schedule playNext, and the third schedules stopMusic(false). A successful
     * start resets the count to zero.
     */
    private static final int MAX_PLAY_ERROR_COUNT = 3;

    @NonNull
    private final Context context;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaAudioLayer pelveniaAudioLayer;
    @NonNull
    private final AudioLayerManager audioLayerManager;
    @NonNull
    private final InternalVolumeManager internalVolumeManager;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private final DefaultVoiceSpeaker defaultVoiceSpeaker;
    @NonNull
    private final PelveniaMediaPlayer.Factory pelveniaMusicPlayerFactory;
    @NonNull
    private final InternalAudioFocusManager internalAudioFocusManager;
    @NonNull
    final SpeechRecognizeManager speechRecognizeManager;
    @NonNull
    @VisibleForTesting
    final AudioFocusLayerController audioFocusLayerController;
    @NonNull
    @VisibleForTesting
    final MusicVolumeController musicVolumeController;
    /**
     * Owns the play state. The boolean results of its stopPlayback, pausePlayback and
     * resumePlayback calls decide whether this class sends server events and presenter callbacks.
     */
    @NonNull
    @VisibleForTesting
    final AudioPlaybackController audioPlaybackController;
    @NonNull
    @VisibleForTesting
    final MusicEventClient musicEventClient;
    /**
     * The pending one-shot position timer. updateCurrentPosition disposes it before arming a new
     * one, so at most one tick waits at a time.
     */
    @Nullable
    private Disposable updatePositionDisposable;
    /**
     * Null until createPelveniaMediaPlayer runs, and reset to null by stopModule. In this class
     * the player is created only in the REPLACE_ALL branch of playInternal. Until then
     * playWithAudioStream returns early, so an ENQUEUE that arrives first is queued but not
     * played.
     */
    @Nullable
    @VisibleForTesting
    PelveniaMediaPlayer pelveniaMediaPlayer;
    /**
     * Delay in milliseconds between position ticks. setUpdatePositionInterval keeps it within 100
     * to 30000, and a new value applies from the next time the timer is armed.
     */
    @VisibleForTesting
    int updatePositionIntervalMillis = DEFALUT_UPDATE_POSITION_INTERVAL_MILLIS;
    /**
     * Maps audioItemId to the item whose stream has been requested but not yet delivered.
     * playAudioInternal adds entries, handleStreamDeliver removes them, and every play directive
     * clears the map. Because it is a ConcurrentHashMap, a null key cannot be stored.
     */
    @NonNull
    @VisibleForTesting
    final Map<String, AudioPlayer.BasePlayDataModel> streamRequestItem = new ConcurrentHashMap<>();
    /**
     * Holds the queue, the current index, the handover context and the progress-report
     * bookkeeping. clearPlaybackContext swaps in a new instance instead of emptying this one, so a
     * reference copied into a local before the swap still points at the old queue.
     */
    @NonNull
    @VisibleForTesting
    AudioPlayContext currentAudioPlayContext = new AudioPlayContext();
    /**
     * 연속된 음악 재생 실패 횟수. 그 수를 제한한다.
     */
    private int playErrorCount = 0;
    /**
     * When true, goBackground and goBackgroundImmediately return without acting, so music keeps
     * its layer while other audio plays. goForeground is not affected. The flag is atomic because
     * alwaysMixing may be called from any thread.
     */
    private final AtomicBoolean alwaysMixing = new AtomicBoolean(false);
    /**
     * The dialog request id recorded by the last updateInternalStateAndPlayAudio call.
     * onEndOfSpeakEvent compares it with the id of the speech that just ended before it starts
     * deferred playback. replayInternal stores null here.
     */
    @NonNull
    private final AtomicReference<String> currentDialogRequestId = new AtomicReference<>();

    public DefaultMusicPlayer(@NonNull EventBus eventBus,
                              @NonNull Context context,
                              @NonNull PelveniaEventClient pelveniaEventClient,
                              @NonNull PelveniaExecutor pelveniaExecutor,
                              @NonNull DefaultVoiceSpeaker defaultVoiceSpeaker,
                              @NonNull PelveniaMediaPlayer.Factory pelveniaMusicPlayerFactory,
                              @NonNull InternalAudioFocusManager internalAudioFocusManager,
                              @NonNull SpeechRecognizeManager speechRecognizeManager,
                              @NonNull PelveniaAudioLayer pelveniaAudioLayer,
                              @NonNull AudioLayerManager audioLayerManager,
                              @NonNull InternalVolumeManager internalVolumeManager) {
        // Builds the default collaborators: a focus-layer controller for MUSIC content, a volume
        // controller, a fresh playback controller and a MusicEventClient that wraps the given
        // event client. It then delegates to the injectable constructor.
        this(eventBus, context, pelveniaExecutor, defaultVoiceSpeaker, pelveniaMusicPlayerFactory, internalAudioFocusManager,
                new AudioFocusLayerController(pelveniaExecutor, AudioContentType.MUSIC, internalVolumeManager),
                new MusicVolumeController(context, true), new AudioPlaybackController(), new MusicEventClient(pelveniaEventClient), speechRecognizeManager,
                pelveniaAudioLayer, audioLayerManager, internalVolumeManager);
    }

    @VisibleForTesting
    DefaultMusicPlayer(@NonNull EventBus eventBus,
                       @NonNull Context context,
                       @NonNull PelveniaExecutor pelveniaExecutor,
                       @NonNull DefaultVoiceSpeaker defaultVoiceSpeaker,
                       @NonNull PelveniaMediaPlayer.Factory pelveniaMusicPlayerFactory,
                       @NonNull InternalAudioFocusManager internalAudioFocusManager,
                       @NonNull AudioFocusLayerController audioFocusLayerController,
                       @NonNull MusicVolumeController musicVolumeController,
                       @NonNull AudioPlaybackController audioPlaybackController,
                       @NonNull MusicEventClient musicEventClient,
                       @NonNull SpeechRecognizeManager speechRecognizeManager,
                       @NonNull PelveniaAudioLayer pelveniaAudioLayer,
                       @NonNull AudioLayerManager audioLayerManager,
                       @NonNull InternalVolumeManager internalVolumeManager) {

        this.eventBus = eventBus;
        this.context = context;
        this.pelveniaExecutor = pelveniaExecutor;
        this.defaultVoiceSpeaker = defaultVoiceSpeaker;
        this.pelveniaMusicPlayerFactory = pelveniaMusicPlayerFactory;
        this.internalAudioFocusManager = internalAudioFocusManager;
        this.audioFocusLayerController = audioFocusLayerController;
        this.musicVolumeController = musicVolumeController;
        this.audioPlaybackController = audioPlaybackController;
        this.musicEventClient = musicEventClient;
        this.speechRecognizeManager = speechRecognizeManager;
        this.pelveniaAudioLayer = pelveniaAudioLayer;
        this.audioLayerManager = audioLayerManager;
        this.internalVolumeManager = internalVolumeManager;
        // These registrations happen at construction rather than in startModule, so they are in
        // place before startModule is called and stopModule does not undo them.
        internalAudioFocusManager.setDefaultMusicPlayer(this);
        internalAudioFocusManager.setAudioPlaybackController(audioPlaybackController);
    }

    /**
     * Runs on the main thread through streamDeliver. The payload cast throws ClassCastException
     * for any other payload type, and that error ends in streamDeliver's error path. A delivery is
     * played even when its id was not pending, but playWithAudioStream ignores ids that are not in
     * the queue. The Single.just(0) result only lets this method serve as a flatMap function.
     */
    private SingleSource<Integer> handleStreamDeliver(PelveniaData data) throws Exception {
        AudioPlayer.BaseStreamDeliverDataModel streamDeliverDataModel = (AudioPlayer.BaseStreamDeliverDataModel) data.getPayload();
        String audioItemId = streamDeliverDataModel.getAudioItemId();
        AudioPlayer.BaseAudioStream audioStream = streamDeliverDataModel.getAudioStream();
        AudioPlayer.HandoverContext handoverContext = streamDeliverDataModel.getHandoverContext();
        if (audioItemId != null && streamRequestItem.get(audioItemId) != null) {
            String message = "StreamRequestItem has data[" + audioItemId + "] and StreamDeliver success.";
            streamRequestItem.remove(audioItemId);
        }
        String message = "audioStream=" + audioStream + " handoverContext=" + handoverContext;
        // The handover context is stored before playback starts, so later requestStream calls in
        // playAudioInternal send it with their requests.
        currentAudioPlayContext.setHandoverContext(handoverContext);
        playWithAudioStream(audioItemId, audioStream);
        return Single.just(0);
    }

    /**
     * Answers ExpectReportPlaybackState. Duration comes from getDuration and is 0 when there is no
     * current item or when neither the stream nor the player knows it. Position is 0 when no
     * player exists.
     */
    private void reportPlaybackStateInternal() throws Exception {
        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        String playerActivity = audioPlaybackController.getStateHolderView().getPlayState().getPlayerActivity();
        int duration = 0;
        if (playDataModel != null) {
            Integer value = getDuration(playDataModel.getAudioItem().currentStream());
            duration = value != null ? value : duration;
        }
        PelveniaMediaPlayer pelveniaMediaPlayer = this.pelveniaMediaPlayer;
        long currentPlaybackPosition = pelveniaMediaPlayer != null ? pelveniaMediaPlayer.getCurrentPlaybackPosition() : 0;
        musicEventClient.sendReportPlaybackState(playDataModel, playerActivity, getRepeatPlayMode(), currentPlaybackPosition, duration);
    }

    private void seekInternal(long milliseconds) throws Exception {
        audioPlaybackController.seek(milliseconds);
    }

    /**
     * One tick of the position loop. When playback is not playing it returns without re-arming, so
     * the loop stays stopped until something calls updateCurrentPosition again, such as
     * resumeInternal or checkProgressReport. The player and model arguments are the ones captured
     * when the timer was armed.
     */
    private void updatePlaybackProgress(PelveniaMediaPlayer pelveniaMediaPlayer, AudioPlayer.BasePlayDataModel pelveniaPlayDataModel, Integer durationInMilliseconds, Long aLong) throws Exception {
        if (!isPlaying()) {
            return;
        }
        long currentPosition = pelveniaMediaPlayer.getCurrentPlaybackPosition();
        currentAudioPlayContext.setCurrentPlaybackPosition(currentPosition);

        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackPlayingProgress(currentPosition);
        }

        //progress_report_delay_in_milliseconds - ProgressDelayReportPassed
        Long progressReportDelayInMilliseconds = currentAudioPlayContext.getReportDelayInMilliseconds();
        // Delay report: fires once per stream as soon as the media position reaches the delay. For
        // example, with a delay of 10000, a tick at 9500 sends nothing, a tick at 10050 sends the
        // event, and later ticks skip it. maybeUpdateCurrentProgressReport clears the flag for
        // each new stream.
        if (progressReportDelayInMilliseconds != null) {
            if (progressReportDelayInMilliseconds <= currentPosition) {
                if (!currentAudioPlayContext.isProgressDelayReported()) {
                    musicEventClient.sendProgressReportDelayPassed(pelveniaPlayDataModel, currentPosition);
                    currentAudioPlayContext.setProgressDelayReported(true);
                }
            }
        }

        //progress_report_interval_in_milliseconds - ProgressIntervalReportPassed
        Long progressReportIntervalInMilliseconds = currentAudioPlayContext.getReportIntervalInMilliseconds();
        // Interval report: measured in wall-clock time since the stream started, minus time spent
        // paused, not by media position, so seeking does not change it. The count starts at 0. The
        // first tick therefore satisfies 0 <= elapsed and only raises the count to 1. For an
        // interval of 5000, a tick at an adjusted 5200 ms sends the event and raises the count to
        // 2, and the next event needs 10000. A tick sends at most one event.
        if (progressReportIntervalInMilliseconds != null) {
            long elapsedTimeMillis = System.currentTimeMillis() - currentAudioPlayContext.getPlayStartTimeMillis();
            long adjustElapsedTimeMillis = elapsedTimeMillis - currentAudioPlayContext.getPlayPausedDurationMillis();
            long countProgressIntervalReported = currentAudioPlayContext.getCountProgressIntervalReported();
            long progressTimeMillis = progressReportIntervalInMilliseconds * countProgressIntervalReported;
            String message = "updateCurrentPosition elapsedTimeMillis=" + elapsedTimeMillis;

            if (progressTimeMillis <= adjustElapsedTimeMillis) {

                // A count of 0 only marks the start of the series and sends nothing.
                if (countProgressIntervalReported != 0) {
                    musicEventClient.sendProgressReportIntervalPassed(pelveniaPlayDataModel, currentPosition);
                }

                currentAudioPlayContext.setCountProgressIntervalReported(countProgressIntervalReported + 1);
            }
        }

        //progress_report_position_in_milliseconds - ProgressPositionReportPassed
        Long progressReportPositionInMilliseconds = currentAudioPlayContext.getReportPositionInMilliseconds();
        // Position report: unlike the delay report, it re-arms when the position falls back below
        // the mark. For example, with a mark of 30000, a tick at 30100 sends the event; after a
        // seek to 0 the flag is cleared, and passing 30000 again sends it a second time.
        if (progressReportPositionInMilliseconds != null) {
            if (progressReportPositionInMilliseconds <= currentPosition) {
                if (!currentAudioPlayContext.isProgressPositionReported()) {
                    musicEventClient.sendProgressReportPositionPassed(pelveniaPlayDataModel, currentPosition);
                    currentAudioPlayContext.setProgressPositionReported(true);
                }
            } else if (currentAudioPlayContext.isProgressPositionReported()) {
                currentAudioPlayContext.setProgressPositionReported(false);
            }
        }

        // A stream with a declared duration ends here once a tick reaches it. For example, with a
        // duration of 60000, a tick at 60200 stops playback, sends PlayFinished and returns
        // without re-arming the timer. The duration used is the one captured when the timer was
        // armed.
        if (durationInMilliseconds != null && durationInMilliseconds <= currentPosition) {
            audioPlaybackController.stopPlayback(true);
            sendFinishCallbackToCicAndPresenter(pelveniaPlayDataModel, currentPosition);
            return;
        }

        // Re-arms the timer for the next tick.
        updateCurrentPosition();
    }

    /**
     * Sets the mode on the controller first, so presenters that query it from their callback see
     * the new value.
     */
    private void applyRepeatPlayMode(RepeatPlayMode repeatPlayMode) throws Exception {
        audioPlaybackController.setRepeatPlayMode(repeatPlayMode);
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackSetRepeatPlayMode(repeatPlayMode);
        }
    }

    /**
     * The current-item and last-item checks are made before deleteMusic because removing the item
     * changes both answers. When the deleted item was not the current one, only the queue and
     * presenters change. In NONE mode, deleting the current last item moves the index to 0 without
     * playing; deleting any other current item plays whatever the context now reports as current.
     */
    private void deleteMusicInternal(AudioPlayer.BasePlayDataModel pelveniaPlayDataModel) throws Exception {
        AudioPlayContext currentAudioPlayContext = this.currentAudioPlayContext;
        boolean isCurrentPlayDataModel = currentAudioPlayContext.equalsCurrentMusic(pelveniaPlayDataModel);
        boolean isLast = currentAudioPlayContext.isLast(pelveniaPlayDataModel);
        currentAudioPlayContext.deleteMusic(pelveniaPlayDataModel);

        if (isCurrentPlayDataModel) {
            switch (audioPlaybackController.getRepeatPlayMode()) {
                case NONE:
                    if (isLast) {
                        currentAudioPlayContext.setCurrentStreamingIndex(0);
                    } else {
                        requestCurrentMusicPlay();
                    }
                    break;
                case SINGLE:
                case TRACK:
                    // SINGLE or TRACK repeat mode 인 경우 새로운 음악재생을 위해
                    // 현재의 재생위치를 변경해야함(마지막 곡일 경우 0 번째)
                    if (isLast) {
                        currentAudioPlayContext.setCurrentStreamingIndex(0);
                    }
                    requestCurrentMusicPlay();
                    break;
            }
        }

        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackDelete(pelveniaPlayDataModel);
        }
    }

    private void synchronizePlaybackStateInternal(AudioPlayer.BaseSynchronizePlaybackStateDataModel synchronizePlaybackStateDataModel) throws Exception {
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackSynchronizePlaybackState(synchronizePlaybackStateDataModel);
        }
    }

    /**
     * valueOf throws IllegalArgumentException for an unrecognised behaviour name. The catch then
     * skips both the queue action and the PlaybackQueueCleared event, while the finally block
     * still notifies presenters. CLEAR_ALL only schedules a stop on the main thread, so the stop
     * runs after this method returns. CLEAR_ENQUEUED keeps the current item playing, rebuilds a
     * fresh context holding just that item, and resets both controller contexts.
     */
    private void clearQueueInternal(AudioPlayer.ClearQueueDataModel clearQueueDataModel, PelveniaRequest pelveniaRequest) throws Exception {
        try {
            AudioPlayer.ClearQueueDataModel.ClearBehavior clearBehavior = AudioPlayer.ClearQueueDataModel.ClearBehavior.valueOf(clearQueueDataModel.getClearBehavior());
            switch (clearBehavior) {
                case CLEAR_ALL:
                    stopMusic(true);
                    break;
                case CLEAR_ENQUEUED:
                    AudioPlayer.BasePlayDataModel playingModel = currentAudioPlayContext.getCurrentPlayDataModel();
                    resetAllContexts();
                    if (playingModel != null) {
                        appendMusic(pelveniaRequest, playingModel);
                    }
                    break;
            }
            musicEventClient.sendPlaybackQueueCleared(clearQueueDataModel.getClearBehavior());
        } catch (IllegalArgumentException ignore) {
            return;
        } finally {
            for (DefaultMusicPlayPresenter presenter : presenterList) {
                presenter.callOnClearQueue(clearQueueDataModel);
            }
        }
    }

    /**
     * A token with no match in the queue changes nothing. Only service-provider items store the
     * liked flag, but presenters are notified for any item that matches.
     */
    private void updateLikedStateInternal(Pelvenia.MusicTrackLikeUpdatedDataModel musicTrackLikeUpdatedDataModel) throws Exception {
        String token = musicTrackLikeUpdatedDataModel.getToken();
        boolean liked = musicTrackLikeUpdatedDataModel.getLiked();

        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.findPlayDataModelByToken(token);
        if (playDataModel != null) {
            if (playDataModel instanceof DefaultMusicServiceProviderAudioPlayer.PlayDataModel) {
                ((DefaultMusicServiceProviderAudioPlayer.PlayDataModel) playDataModel).getPlayExtraInfo().setLiked(liked);
            }
            // 좋아요 마크가 바꼈을 수 있으므로 presenter callback 보냄
            for (DefaultMusicPlayPresenter presenter : presenterList) {
                presenter.callbackLikedUpdated(playDataModel, token, liked);
            }
        }
    }

    /**
     * An empty audioItemId throws before any state changes, and the exception reaches
     * subscribeOnMainThread's error handler. Pending stream requests are cleared for both
     * behaviours.
     */
    private void playInternal(PelveniaData pelveniaData, PelveniaRequest pelveniaRequest) throws Exception {
        AudioPlayer.BasePlayDataModel playDataModel = (AudioPlayer.BasePlayDataModel) pelveniaData.getPayload();
        AudioPlayer.PlayBehavior playBehavior = playDataModel.getPlayBehavior();
        String message = "play playBehavior=" + playBehavior;

        AudioPlayer.BaseAudioItem audioItem = playDataModel.getAudioItem();
        if (TextUtils.isEmpty(audioItem.getAudioItemId())) {
            throw new IllegalArgumentException("audioItemId is null. audioItem=" + audioItem);
        }

        streamRequestItem.clear();

        switch (playBehavior) {
            case REPLACE_ALL:
                // REPLACE_ALL stops playback and clears the queue but keeps controller contexts
                // and sends no presenter stop callback. It then creates the player if none exists
                // and plays the new item from index 0.
                stopMusicImmediately(true, false, false);
                createPelveniaMediaPlayer(audioItem.getType());
                appendMusic(pelveniaRequest, playDataModel);
                updateInternalStateAndPlayAudio(pelveniaData.getHeaderData().getDialogRequestId(), true, playDataModel);
                break;
            case ENQUEUE:
                appendMusic(pelveniaRequest, playDataModel);

                // ENQUEUE starts playback only when the controller is clean or stopped, and moves
                // the index forward by one. For example, if A has finished, queue [A] becomes [A,
                // B], the index moves from 0 to 1 and B plays. While A is playing or paused, B is
                // only appended.
                AudioPlaybackStateHolder.View hv = audioPlaybackController.getStateHolderView();
                if (hv.isClean() || hv.isStopped()) {
                    updateInternalStateAndPlayAudio(pelveniaData.getHeaderData().getDialogRequestId(), false, playDataModel);
                }
                break;
        }
    }

    /**
     * forward and backward become a relative seek with the matching sign, so backward 10000
     * becomes seekDelta(-10000). playAt becomes an absolute seek. Both go through another
     * main-thread hop. An unknown command string makes valueOf throw, and the catch below ends the
     * method.
     */
    private void navigateInternal(PlaybackController.NavigateDataModel navigateDataModel) throws Exception {
        String command = navigateDataModel.getCommand();
        int valueInMilliseconds = navigateDataModel.getValueInMilliseconds();
        String message = "navigateDataModel=" + navigateDataModel;

        try {
            long valueOffset;
            switch (PlaybackController.NavigateDataModel.CommandValue.valueOf(command)) {
                case forward:
                    valueOffset = valueInMilliseconds;
                    break;
                case backward:
                    valueOffset = -valueInMilliseconds;
                    break;
                case playAt:
                    seek(valueInMilliseconds);
                    return;
                default:
                    String unknownMessage = "Unknown command=" + command;
                    return;
            }
            seekDelta(valueOffset);

        } catch (Exception e) {
            String failedMessage = "command=" + command;
        }
    }

    private static void ignoreStreamError(Throwable t) throws Exception {
    }

    /**
     * Focus is abandoned first, whether or not the controller actually pauses. The presenter
     * callbacks, the pause timestamp used by resumeInternal and PlayPauseEvent all depend on the
     * controller reporting a change. An explicit pause with a current item stores and reports the
     * position even when the controller was already paused.
     */
    private void pauseInternal(boolean isExplicit) throws Exception {
        maybeAbandonAudioFocus();

        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();

        if (audioPlaybackController.pausePlayback(isExplicit)) {
            long currentTimeMillis = System.currentTimeMillis();
            currentAudioPlayContext.setPlayPausedTimeMillis(currentTimeMillis);
            if (playDataModel != null && isExplicit) {
                for (DefaultMusicPlayPresenter presenter : presenterList) {
                    presenter.callbackPause(playDataModel);
                }
            }
            eventBus.post(new MusicPlayerEvent.PlayPauseEvent(isExplicit));
        }

        if (playDataModel != null && isExplicit) {
            long pausedPosition = pelveniaMediaPlayer.getCurrentPlaybackPosition();
            currentAudioPlayContext.setPausedPosition(pausedPosition);
            musicEventClient.sendPlayPaused(playDataModel, pausedPosition);
        }
    }

    // 현재 재생 위치가 일시정지 위치와 0.5초 미만 차이나면 일시정지 위치로 보정한다.
    @AnyThread
    private long adjustResumedPlaybackPosition(long currentPlaybackPosition) {
        // For example, with a paused position of 42000, a current position of 42310 reports 42000,
        // while 43000 is kept as is.
        long pausedPosition = currentAudioPlayContext.getPausedPosition();
        if (Math.abs(currentPlaybackPosition - pausedPosition) < DEFALUT_UPDATE_POSITION_INTERVAL_MILLIS) {
            currentPlaybackPosition = pausedPosition;
        }
        return currentPlaybackPosition;
    }

    // 현재 재생 위치가 스트림 시작 위치와 0.5초 미만 차이나면 시작 위치로 보정한다.
    @AnyThread
    private long adjustStartedPlaybackPosition(long currentPlaybackPosition) {
        // The begin-at value of the current stream is the reference, or 0 when there is no current
        // item. For example, with a begin-at of 0 a start reported at 180 becomes 0.
        long initialPosition = (currentAudioPlayContext.getCurrentPlayDataModel() != null)
                ? currentAudioPlayContext.getCurrentPlayDataModel().getAudioItem().currentStream().getBeginAtInMilliseconds() : 0;
        if (Math.abs(currentPlaybackPosition - initialPosition) < DEFALUT_UPDATE_POSITION_INTERVAL_MILLIS) {
            currentPlaybackPosition = initialPosition;
        }
        return currentPlaybackPosition;
    }

    /**
     * The queue is updated before presenters are told, so presenters that read the context see the
     * new item already present.
     */
    private void appendMusic(@NonNull PelveniaRequest pelveniaRequest, @NonNull AudioPlayer.BasePlayDataModel playDataModel) {
        currentAudioPlayContext.appendMusic(playDataModel);
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.appendMusic(pelveniaRequest, playDataModel);
        }
    }

    private void goBackgroundInternal() throws Exception {
        audioFocusLayerController.goBackground();
    }

    private void seekDeltaInternal(long milliseconds) throws Exception {
        audioPlaybackController.seekDelta(milliseconds);
    }

    /**
     * The token comes from the item's first stream, getStream, not currentStream. A null or empty
     * token sends nothing.
     */
    private void markDislikeInternal(AudioPlayer.BasePlayDataModel playDataModel) throws Exception {
        String id = playDataModel.getAudioItem().getStream().getToken();
        if (!TextUtils.isEmpty(id)) {
            musicEventClient.sendMarkDislike(id);
        } else {
            String message = "Cannot found id playDataModel=" + playDataModel;
        }
    }

    private static void logSubscribeError(Throwable t) throws Exception {
    }

    /**
     * Only an explicit resume requests audio focus, and a denial abandons the resume. Implicit
     * resumes, such as those from the audio layer, proceed without a request. The position is read
     * and snapped before resuming. Time spent paused is added to the running total: a pause at
     * wall time 10000 followed by a resume at 15000 adds 5000, which keeps the interval reports in
     * updatePlaybackProgress on media time.
     */
    private void resumeInternal(boolean isExplicit) throws Exception {
        if (isExplicit && !maybeRequestAudioFocus()) {
            return;
        }

        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();

        PelveniaMediaPlayer pelveniaMediaPlayer = this.pelveniaMediaPlayer;
        long currentPlaybackPosition = pelveniaMediaPlayer != null ? pelveniaMediaPlayer.getCurrentPlaybackPosition() : 0;
        currentPlaybackPosition = adjustResumedPlaybackPosition(currentPlaybackPosition);


        if (audioPlaybackController.resumePlayback(isExplicit)) {
            long currentTimeMillis = System.currentTimeMillis();
            long playPausedTimeMillis = currentAudioPlayContext.getPlayPausedTimeMillis();
            long playPausedDurationMillis = currentAudioPlayContext.getPlayPausedDurationMillis();
            currentAudioPlayContext.setPlayPausedDurationMillis(playPausedDurationMillis + (currentTimeMillis - playPausedTimeMillis));

            // Restarts the position loop, which stopped itself when the tick saw playback paused.
            updateCurrentPosition();

            if (playDataModel != null && isExplicit) {
                for (DefaultMusicPlayPresenter presenter : presenterList) {
                    presenter.callbackResume(playDataModel);
                }
            }

            eventBus.post(new MusicPlayerEvent.PlayResumeEvent(isExplicit));
        }

        // As with pause, an explicit resume with a current item reports PlayResumed even when the
        // controller's state did not change.
        if (playDataModel != null && isExplicit) {
            musicEventClient.sendPlayResumed(playDataModel, currentPlaybackPosition);
        }
    }

    private void goBackgroundImmediatelyInternal() throws Exception {
        audioFocusLayerController.goBackgroundImmediately();
    }

    /**
     * Reads the same first-stream token as markDislikeInternal.
     */
    private void markLikeInternal(AudioPlayer.BasePlayDataModel playDataModel) throws Exception {
        String id = playDataModel.getAudioItem().getStream().getToken();
        if (!TextUtils.isEmpty(id)) {
            musicEventClient.sendMarkLike(id);
        } else {
            String message = "Cannot found id playDataModel=" + playDataModel;
        }
    }

    private static void ignoreUpdateError(Throwable t) throws Exception {
    }

    /**
     * An explicit stop clears the queue and resets controller contexts. An implicit stop, such as
     * the one after three failed starts, keeps both. Presenters are notified in either case.
     */
    private void stopMusicInternal(boolean isExplicit) throws Exception {
        stopMusicImmediately(isExplicit, isExplicit, true);
    }

    private void cancelUpdateCurrentPosition() {
        if (updatePositionDisposable != null) {
            updatePositionDisposable.dispose();
            updatePositionDisposable = null;
        }
    }

    /**
     * Called after a stream has started. It loads that item's progress-report settings and then
     * arms the timer. When the id is not in the queue, neither happens.
     */
    private void checkProgressReport(@NonNull String audioItemId) {
        AudioPlayer.BasePlayDataModel currentPlayDataModel = currentAudioPlayContext.findStreamingDataInQueue(audioItemId);
        if (currentPlayDataModel == null) {
            String message = "Not found playDataMode audioItemId=" + audioItemId;
            return;
        }

        maybeUpdateCurrentProgressReport(currentPlayDataModel);
        updateCurrentPosition();
    }

    @MainThread
    private void clearPlaybackContext() {
        // Replacing the context drops the queue, the index, the handover context and all progress
        // bookkeeping at once.
        currentAudioPlayContext = new AudioPlayContext();
    }

    private void goForegroundInternal() throws Exception {
        audioFocusLayerController.goForeground();
    }

    private void goForegroundImmediatelyInternal() throws Exception {
        audioFocusLayerController.goForegroundImmediately();
    }

    private void muteVolumeInternal() throws Exception {
        musicVolumeController.muteVolume();
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackMuteUpdated(true);
        }
    }

    /**
     * Podcast and audio-clip items hand navigation to the server through a next-command event and
     * leave the local queue untouched. For other items, NONE stops at the end of the queue, TRACK
     * wraps to 0, and SINGLE or any other mode keeps the index, which replays the current item.
     */
    private void playNextInternal() throws Exception {
        AudioPlayContext audioPlayContext = currentAudioPlayContext;
        AudioPlayer.BasePlayDataModel playDataModel = audioPlayContext.getCurrentPlayDataModel();
        if (playDataModel != null) {
            AudioContentType audioContentType = AudioContentType.findByValue(playDataModel.getAudioItem().getType());
            switch (audioContentType) {
                case PODCAST:
                case AUDIOCLIP:
                    String typeMessage = "playNext type=" + audioContentType;
                    musicEventClient.requestNextCommandIssued();
                    return;
            }
        }
        String message = "playNext streamingIndex=" + audioPlayContext.getCurrentStreamingIndex() + " musicList=" + audioPlayContext.sizeOfMusicList();

        switch (audioPlaybackController.getRepeatPlayMode()) {
            case NONE:
                // With 3 items at index 2, NONE returns here. An empty queue gives size - 1 = -1,
                // so any index of -1 or more also returns.
                if (audioPlayContext.getCurrentStreamingIndex() >= audioPlayContext.sizeOfMusicList() - 1) {
                    return;
                }
                audioPlayContext.incrementMusicIndex();
                break;
            case TRACK:
                // With 3 items at index 2, TRACK wraps to 0 and plays the first item again.
                if (audioPlayContext.getCurrentStreamingIndex() >= audioPlayContext.sizeOfMusicList() - 1) {
                    audioPlayContext.setCurrentStreamingIndex(0);
                } else {
                    audioPlayContext.incrementMusicIndex();
                }
                break;
            case SINGLE:
            default:
                break;
        }
        requestCurrentMusicPlay();
    }

    /**
     * Podcasts and audio clips are handed to the server as in playNextInternal. At index 0 nothing
     * happens in any mode; unlike playNext in TRACK mode, there is no wrap. NONE and TRACK step
     * back one item, and SINGLE keeps the index, which replays the current item.
     */
    private void playPreviousInternal() throws Exception {
        AudioPlayContext audioPlayContext = currentAudioPlayContext;
        AudioPlayer.BasePlayDataModel playDataModel = audioPlayContext.getCurrentPlayDataModel();
        if (playDataModel != null) {
            AudioContentType audioContentType = AudioContentType.findByValue(playDataModel.getAudioItem().getType());
            switch (audioContentType) {
                case PODCAST:
                case AUDIOCLIP:
                    String typeMessage = "playPrevious type" + audioContentType;
                    musicEventClient.requestPreviousCommandIssued();
                    return;
            }
        }
        String message = "playPrevious streamingIndex=" + audioPlayContext.getCurrentStreamingIndex() + " musicList=" + audioPlayContext.sizeOfMusicList();

        if (audioPlayContext.getCurrentStreamingIndex() <= 0) {
            return;
        }

        switch (audioPlaybackController.getRepeatPlayMode()) {
            case NONE:
            case TRACK:
                audioPlayContext.decrementMusicIndex();
                break;
        }

        requestCurrentMusicPlay();
    }

    /**
     * replay schedules an implicit pause before this action runs. With a null dialog id the
     * restart goes through updateInternalStateAndPlayAudio, and the seek to 0 is scheduled
     * afterwards as a separate main-thread action.
     */
    private void replayInternal() throws Exception {
        AudioPlayer.BasePlayDataModel currentPlayDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        if (currentPlayDataModel != null) {
            try {
                updateInternalStateAndPlayAudio(null, false, currentPlayDataModel);
            } catch (IOException e) {
            }
        }
        seek(0);
    }

    private void stopInternal() throws Exception {
        // Used for stopMedia from the audio layer: it clears the queue, keeps controller contexts
        // and notifies presenters.
        stopMusicImmediately(true, false, true);
    }

    private void unmuteVolumeInternal() throws Exception {
        musicVolumeController.unmuteVolume();
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackMuteUpdated(false);
        }
    }

    private void volumeDownInternal() throws Exception {
        musicVolumeController.volumeDown();
    }

    private void volumeUpInternal() throws Exception {
        musicVolumeController.volumeUp();
    }

    @MainThread
    private void maybeAbandonAudioFocus() {
        // Focus is only abandoned, or requested below, when the focus manager reports MUSIC as its
        // focus action.
        if (internalAudioFocusManager.hasAudioFocusAction(AudioFocusAction.MUSIC)) {
            internalAudioFocusManager.abandonAudioFocus(AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Returns true when music is not the focus action, so callers go ahead. False means the focus
     * request was denied.
     */
    @MainThread
    private boolean maybeRequestAudioFocus() {
        if (internalAudioFocusManager.hasAudioFocusAction(AudioFocusAction.MUSIC)) {
            return internalAudioFocusManager.requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN);
        }
        return true;
    }

    /**
     * When the current stream carries a progress report, copies its three settings and resets
     * every flag, counter and timestamp, so each stream starts its reports from zero. Without a
     * report, the three settings become null, which turns all three report branches in
     * updatePlaybackProgress off; the counters are then left as they were.
     */
    private void maybeUpdateCurrentProgressReport(@NonNull AudioPlayer.BasePlayDataModel pelveniaPlayDataModel) {
        AudioPlayer.ProgressReport progressReport = pelveniaPlayDataModel.getAudioItem().currentStream().getProgressReport();
        if (progressReport != null) {
            Long progressReportDelayInMilliseconds = progressReport.getProgressReportDelayInMilliseconds();
            Long progressReportIntervalInMilliseconds = progressReport.getProgressReportIntervalInMilliseconds();
            Long progressReportPositionInMilliseconds = progressReport.getProgressReportPositionInMilliseconds();

            currentAudioPlayContext.setReportDelayInMilliseconds(progressReportDelayInMilliseconds);
            currentAudioPlayContext.setReportIntervalInMilliseconds(progressReportIntervalInMilliseconds);
            currentAudioPlayContext.setReportPositionInMilliseconds(progressReportPositionInMilliseconds);

            currentAudioPlayContext.setProgressDelayReported(false);
            currentAudioPlayContext.setPlayStartTimeMillis(System.currentTimeMillis());
            currentAudioPlayContext.setPlayPausedDurationMillis(0);
            currentAudioPlayContext.setPlayPausedTimeMillis(0);
            currentAudioPlayContext.setCountProgressIntervalReported(0L);

            currentAudioPlayContext.setProgressPositionReported(false);
            String message = "maybeUpdateCurrentProgressReport progressReport=" + progressReport;
        } else {
            currentAudioPlayContext.setReportDelayInMilliseconds(null);
            currentAudioPlayContext.setReportIntervalInMilliseconds(null);
            currentAudioPlayContext.setReportPositionInMilliseconds(null);
        }
    }

    private void notifyPreparing(@NonNull AudioPlayer.BasePlayDataModel playDataModel) {
        if (presenterList.size() > 0) {
            for (DefaultMusicPlayPresenter presenter : presenterList) {
                presenter.callbackPreparing(playDataModel);
            }
        }
    }

    @AnyThread
    private void pauseMusic(boolean isExplicit) {
        String message = "explicit=" + isExplicit;
        // Hops to the main thread. The flag decides whether presenters receive callbackPause and
        // whether the server receives PlayPaused.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.pauseInternal(isExplicit));
    }

    /**
     * Whether the first stream is URL-playable decides the path, but the stream played is
     * currentStream, which may be one that playWithAudioStream stored on an earlier start.
     * Otherwise a stream is requested and playback continues when streamDeliver arrives. A second
     * request for an id that is still pending deletes the item instead of requesting again.
     */
    @MainThread
    private void playAudioInternal(@NonNull AudioPlayer.BasePlayDataModel playDataModel) throws IOException {
        AudioPlayer.BaseAudioItem audioItem = playDataModel.getAudioItem();
        AudioPlayer.BaseAudioStream firstStream = audioItem.getStream();
        AudioPlayer.BaseAudioStream currentStream = audioItem.currentStream();

        String message = "playAudio firstStream=" + firstStream + " currentStream=" + currentStream;
        if (firstStream.getUrlPlayable()) {
            notifyPreparing(playDataModel);
            playWithAudioStream(audioItem.getAudioItemId(), currentStream);
        } else {
            String audioItemId = audioItem.getAudioItemId();
            AudioPlayer.BasePlayDataModel dataModel = audioItemId != null ? streamRequestItem.get(audioItemId) : null;

            if (dataModel != null) {
                String ignoredMessage = "StreamRequestItem already set this data[" + audioItemId + "], so ignored.";
                delete(playDataModel);
            } else {
                notifyPreparing(playDataModel);
                streamRequestItem.put(audioItemId, playDataModel);
                musicEventClient.requestStream(playDataModel, currentAudioPlayContext.getHandoverContext());
            }
        }
    }

    /**
     * Plays whatever the context now marks as current, using the same prepare-then-play order as
     * playAudio. It then asks the server for more of the playlist when the context says one is
     * due. Any exception ends this attempt without reaching the caller.
     */
    private void requestCurrentMusicPlay() {
        AudioPlayer.BasePlayDataModel nextPlayDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        if (nextPlayDataModel == null) {
            return;
        }
        try {
            audioPlaybackController.prepare();
            playAudioInternal(nextPlayDataModel);
            requestNextMusicPlayList(true);
        } catch (Exception e) {
        }
    }

    @MainThread
    private void resetAllContexts() {
        clearPlaybackContext();
        resetControllerContexts();
    }

    @MainThread
    private void resetControllerContexts() {
        audioPlaybackController.resetContext();
        audioFocusLayerController.resetContext();
    }

    @AnyThread
    private void resumeMusic(boolean isExplicit) {
        String message = "explicit=" + isExplicit;
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.resumeInternal(isExplicit));
    }

    /**
     * Order of notification: the event bus first, then the server with the final position, then
     * presenters through callbackStop.
     */
    private void sendFinishCallbackToCicAndPresenter(@NonNull AudioPlayer.BasePlayDataModel playDataModel, long currentPlaybackPosition) {
        eventBus.post(new MusicPlayerEvent.PlayFinishedEvent());
        musicEventClient.sendPlayFinished(playDataModel, currentPlaybackPosition);
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackStop();
        }
    }

    @AnyThread
    private void subscribeOnMainThread(@NonNull Action action) {
        Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> logSubscribeError(throwable))
                .subscribe(() -> { }, throwable -> { });
    }

    /**
     * Always disposes the previous timer first. The timer is skipped only when all four conditions
     * fail. It is armed when the context wants position updates, when playing, when a presenter is
     * attached, or when a duration is known. For example, while paused with a presenter attached,
     * the timer is armed, but its tick returns at the isPlaying check without re-arming. When a
     * player exists, a current item is required here.
     */
    private void updateCurrentPosition() {
        cancelUpdateCurrentPosition();

        if (pelveniaMediaPlayer == null) {
            return;
        }

        AudioPlaybackStateHolder.View playbackStateHolderView = audioPlaybackController.getStateHolderView();

        AudioPlayer.BasePlayDataModel pelveniaPlayDataModel = currentAudioPlayContext.getCurrentPlayDataModel();

        Integer durationMillis = pelveniaPlayDataModel.getAudioItem().currentStream().getDurationInMilliseconds();

        if (!currentAudioPlayContext.shouldUpdatePosition() &&
                !playbackStateHolderView.isPlaying() &&
                presenterList.size() <= 0 &&
                durationMillis == null) {
            return;
        }

        // Captures the player, the item and the duration at arming time, so the tick reports
        // against the item that was current when the timer was armed.
        PelveniaMediaPlayer pelveniaMediaPlayer = this.pelveniaMediaPlayer;
        updatePositionDisposable = Observable.timer(updatePositionIntervalMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext(aLong -> updatePlaybackProgress(pelveniaMediaPlayer, pelveniaPlayDataModel, durationMillis, aLong))
                .doOnError(throwable -> ignoreUpdateError(throwable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * A replaced queue restarts at index 0; otherwise the index moves forward one. Playback is
     * deferred only while the voice speaker's current dialog id equals this one and speech is
     * still queued. For example, with Speak and Play sharing an id, the music waits until the
     * matching EndOfVoiceSpeakEvent. The id is recorded even when playback starts at once.
     */
    @MainThread
    private void updateInternalStateAndPlayAudio(
            @Nullable String dialogRequestId, @NonNull boolean playbackQueueReplaced,
            @NonNull AudioPlayer.BasePlayDataModel playDataModel
    ) throws IOException {
        String message = "updateInternalStateAndPlayAudio "
                + " playbackQueueReplaced=" + playbackQueueReplaced
                + " playDataModel=" + playDataModel.getAudioItem().getTitleText();

        if (playbackQueueReplaced) {
            currentAudioPlayContext.setCurrentStreamingIndex(0);
        } else {
            currentAudioPlayContext.incrementMusicIndex();
        }

        audioPlaybackController.prepare();

        String voiceMessage = "Voice dialogRequestId=" + defaultVoiceSpeaker.getCurrentDialogRequestId() + " AudioPlay dialogRequestId=" + dialogRequestId;

        // while the voice of the same dialogRequestId is still queued, playback waits for the end of speech
        if (!TextUtils.equals(dialogRequestId, defaultVoiceSpeaker.getCurrentDialogRequestId()) ||
                !defaultVoiceSpeaker.isItemInQueue()) {
            playAudioInternal(playDataModel);
        }

        currentDialogRequestId.set(dialogRequestId);
    }

    public void alwaysMixing(boolean mixing) {
        // Takes effect for the next goBackground call, from any thread.
        alwaysMixing.set(mixing);
    }

    @AnyThread
    public void clearQueue(@NonNull PelveniaRequest pelveniaRequest, @NonNull AudioPlayer.ClearQueueDataModel clearQueueDataModel) {
        // The request is kept so that CLEAR_ENQUEUED can pass it to presenters when it re-appends
        // the current item.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.clearQueueInternal(clearQueueDataModel, pelveniaRequest));
    }

    /**
     * Does nothing once a player exists, so the type of the first REPLACE_ALL item decides the
     * factory's content type, and later items of other types reuse that player. The listener below
     * reads currentAudioPlayContext when each callback fires, not when it was registered. The new
     * player is registered as the CONTENTS volume target and handed to both controllers.
     */
    @VisibleForTesting
    void createPelveniaMediaPlayer(@NonNull String type) {
        if (pelveniaMediaPlayer != null) {
            return;
        }

        AudioContentType audioContentType = AudioContentType.findByValue(type);
        String message = "createPelveniaMediaPlayer audioContentType=" + audioContentType;
        pelveniaMediaPlayer = pelveniaMusicPlayerFactory.create(audioContentType);

        pelveniaMediaPlayer.setEventListener(new PelveniaMediaPlayer.EventListener() {
            // Sends presenters the current index and the duration as resolved by getDuration,
            // which may be null.
            private void dispatchPresenterPlayCallback(@NonNull AudioPlayer.BasePlayDataModel playDataModel) {
                if (presenterList.size() > 0) {
                    int currentStreamingIndex = currentAudioPlayContext.getCurrentStreamingIndex();
                    AudioPlayer.BaseAudioStream stream = playDataModel.getAudioItem().currentStream();
                    Integer duration = getDuration(stream);

                    for (DefaultMusicPlayPresenter presenter : presenterList) {
                        presenter.callbackPlay(playDataModel, currentStreamingIndex, duration);
                    }
                }
            }

            @Override
            public void onCompletion() {
                String tag = TAG;
                // Playback is stopped with false here, where error and stop paths use true. The
                // queue is not advanced here, and the position timer is cancelled after the
                // finished report is sent.
                audioPlaybackController.stopPlayback(false);

                AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
                if (playDataModel != null) {
                    sendFinishCallbackToCicAndPresenter(playDataModel, pelveniaMediaPlayer.getCurrentPlaybackPosition());
                }
                cancelUpdateCurrentPosition();
            }

            @Override
            public void onError(@NonNull Exception exception, @Nullable AudioPlayer.PlayFailedDataModel.ErrorCode errorCode) {
                String tag = TAG;
                audioPlaybackController.stopPlayback(false);
                cancelUpdateCurrentPosition();

                AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
                if (playDataModel != null) {
                    long currentPlaybackPosition = pelveniaMediaPlayer.getCurrentPlaybackPosition();
                    musicEventClient.sendPlayFailed(playDataModel,
                            currentPlaybackPosition,
                            errorCode == null ? AudioPlayer.PlayFailedDataModel.ErrorCode.UNKNOWN : errorCode,
                            exception.getMessage());
                    for (DefaultMusicPlayPresenter presenter : presenterList) {
                        presenter.callbackError(exception, playDataModel);
                    }
                    String musicId = playDataModel.getAudioItem().getAudioItemId();
                    eventBus.post(new MusicPlayerEvent.PlayErrorEvent(musicId, null));
                }
            }

            @Override
            public void onStart() {
                String tag = TAG;
                AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();

                if (playDataModel != null) {
                    long currentPlaybackPosition = adjustStartedPlaybackPosition(pelveniaMediaPlayer.getCurrentPlaybackPosition());
                    musicEventClient.sendPlayStarted(playDataModel, currentPlaybackPosition);
                    dispatchPresenterPlayCallback(playDataModel);
                    String musicId = playDataModel.getAudioItem().getAudioItemId();
                    AudioPlayer.PlayBehavior playBehavior = playDataModel.getPlayBehavior();
                    eventBus.post(new MusicPlayerEvent.PlayStartedEvent(musicId, playBehavior));
                }
            }
        });

        internalVolumeManager.registerPlayer(VolumeType.CONTENTS, pelveniaMediaPlayer);

        audioFocusLayerController.setMediaPlayer(pelveniaMediaPlayer);
        audioPlaybackController.setMediaPlayer(pelveniaMediaPlayer);
    }

    @Override
    @Deprecated
    @NonNull
    public PelveniaMusicPlayer.Presenter createMusicPlayPresenter() {
        return createPresenter();
    }

    @AnyThread
    public void delete(@NonNull AudioPlayer.BasePlayDataModel playDataModel) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.deleteMusicInternal(playDataModel));
    }

    @Deprecated
    void destroyMusicPlayPresenter(@NonNull DefaultMusicPlayPresenter musicPlayPresenter) {
        destroyPresenter(musicPlayPresenter);
    }

    /**
     * Answers the server's expectation at once with a NextCommandIssued event whose source is the
     * AudioPlayer namespace. The pause, previous, resume and stop variants below follow the same
     * pattern.
     */
    public void expectNextCommand(@NonNull PlaybackController.ExpectNextCommandDataModel expectNextCommandDataModel) {
        String message = "expectNextCommandDataModel=" + expectNextCommandDataModel;
        PlaybackController.NextCommandIssuedDataModel data = new PlaybackController.NextCommandIssuedDataModel(null, new PlaybackController.CommandSource(AudioPlayer.NameSpace));
        musicEventClient.sendNextCommandIssued(data);
    }

    public void expectPauseCommand(@NonNull PlaybackController.ExpectPauseCommandDataModel expectPauseCommandDataModel) {
        String message = "expectPauseCommandDataModel=" + expectPauseCommandDataModel;
        PlaybackController.PauseCommandIssuedDataModel data = new PlaybackController.PauseCommandIssuedDataModel(null, new PlaybackController.CommandSource(AudioPlayer.NameSpace));
        musicEventClient.sendPauseCommandIssued(data);
    }

    /**
     * Unlike the other expect handlers, this one copies the expectation's token, handover and
     * offset into the issued event.
     */
    public void expectPlayCommand(@NonNull PlaybackController.ExpectPlayCommandDataModel expectPlayCommandDataModel) {
        String message = "expectPlayCommandDataModel=" + expectPlayCommandDataModel;
        PlaybackController.PlayCommandIssuedDataModel data = new PlaybackController.PlayCommandIssuedDataModel(null, expectPlayCommandDataModel.getToken(), expectPlayCommandDataModel.getHandover(), expectPlayCommandDataModel.getOffsetInMilliseconds());
        musicEventClient.sendPlayCommandIssued(data);
    }

    public void expectPreviousCommand(@NonNull PlaybackController.ExpectPreviousCommandDataModel expectPreviousCommandDataModel) {
        String message = "expectPreviousCommandDataModel=" + expectPreviousCommandDataModel;
        PlaybackController.PreviousCommandIssuedDataModel data = new PlaybackController.PreviousCommandIssuedDataModel(null, new PlaybackController.CommandSource(AudioPlayer.NameSpace));
        musicEventClient.sendPreviousCommandIssued(data);
    }

    @AnyThread
    public void expectReportPlaybackState(@NonNull AudioPlayer.ExpectReportPlaybackStateDataModel playbackStateDataModel) {
        String message = "expectReportPlaybackStateDataModel=" + playbackStateDataModel;
        // Runs on the main thread because it reads the player and the context.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.reportPlaybackStateInternal());
    }

    public void expectResumeCommand(@NonNull PlaybackController.ExpectResumeCommandDataModel expectResumeCommandDataModel) {
        String message = "expectResumeCommandDataModel=" + expectResumeCommandDataModel;
        PlaybackController.ResumeCommandIssuedDataModel data = new PlaybackController.ResumeCommandIssuedDataModel(null, new PlaybackController.CommandSource(AudioPlayer.NameSpace));
        musicEventClient.sendResumeCommandIssued(data);
    }

    public void expectStopCommand(@NonNull PlaybackController.ExpectStopCommandDataModel expectStopCommandDataModel) {
        String message = "expectStopCommandDataModel=" + expectStopCommandDataModel;
        PlaybackController.StopCommandIssuedDataModel data = new PlaybackController.StopCommandIssuedDataModel(null, new PlaybackController.CommandSource(AudioPlayer.NameSpace));
        musicEventClient.sendStopCommandIssued(data);
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.AudioPlayer;
    }

    @NonNull
    AudioPlayContext getCurrentAudioPlayContext() {
        return currentAudioPlayContext;
    }

    /**
     * Stream metadata wins over the player. For example, a stream declaring 180000 returns 180000
     * whatever the player reports. Without metadata, the player's value is returned, and null is
     * returned when neither exists.
     */
    @Nullable
    Integer getDuration(@NonNull AudioPlayer.BaseAudioStream audioStream) {
        Integer durationInMilliseconds = audioStream.getDurationInMilliseconds();
        if (durationInMilliseconds != null) {
            return durationInMilliseconds;
        }
        PelveniaMediaPlayer pelveniaMediaPlayer = this.pelveniaMediaPlayer;
        if (pelveniaMediaPlayer != null) {
            Integer duration = pelveniaMediaPlayer.getDuration();
            String message = "duration=" + duration;
            return duration;
        }

        return null;
    }

    @Nullable
    public AudioPlayer.HandoverContext getHandoverContext() {
        return currentAudioPlayContext.getHandoverContext();
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.AudioPlayer;
    }

    /**
     * Looks the item up with getMusic at the current index rather than getCurrentPlayDataModel.
     * With no player or no item, it returns a placeholder with position 0, no stream and duration
     * 0. It returns null for an item that is neither of the two checked play-model types. The
     * position is cast to int for the context payload.
     */
    @Nullable
    public ContextDataModel getPlaybackStateContextDataModel() {

        int currentStreamingIndex = currentAudioPlayContext.getCurrentStreamingIndex();
        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getMusic(currentStreamingIndex);
        PelveniaMediaPlayer pelveniaMediaPlayer = this.pelveniaMediaPlayer;

        if (pelveniaMediaPlayer != null && playDataModel != null) {
            long currentPlaybackPosition = pelveniaMediaPlayer.getCurrentPlaybackPosition();
            String playerActivity = audioPlaybackController.getPlayState().getPlayerActivity();
            Integer duration = getDuration(playDataModel.getAudioItem().currentStream());

            AudioPlayer.BasePlayDataModel pelveniaPlayDataModel = playDataModel;
            if (pelveniaPlayDataModel instanceof DefaultMusicServiceProviderAudioPlayer.PlayDataModel) {
                DefaultMusicServiceProviderAudioPlayer.PlayDataModel serviceProviderPlayDataModel = ((DefaultMusicServiceProviderAudioPlayer.PlayDataModel) pelveniaPlayDataModel);
                DefaultMusicServiceProviderAudioPlayer.AudioStream stream = serviceProviderPlayDataModel.getAudioItem().currentStream();
                DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel data = new DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel((int) currentPlaybackPosition, duration, playerActivity, audioPlaybackController.getRepeatPlayMode().getContextRepeatModeValue(), stream);
                return new ContextDataModel<>(new ContextHeaderDataModel(AudioPlayer.NameSpace, "PlaybackState"), data);

            } else if (pelveniaPlayDataModel instanceof AudioPlayer.PlayDataModel) {
                AudioPlayer.PlayDataModel audioPlayerPlayDataModel = (AudioPlayer.PlayDataModel) pelveniaPlayDataModel;
                AudioPlayer.AudioStream stream = audioPlayerPlayDataModel.getAudioItem().currentStream();
                AudioPlayer.PlaybackStateDataModel data = new AudioPlayer.PlaybackStateDataModel((int) currentPlaybackPosition, playerActivity, stream, duration, audioPlaybackController.getRepeatPlayMode().getContextRepeatModeValue());
                return new ContextDataModel<>(new ContextHeaderDataModel(AudioPlayer.NameSpace, "PlaybackState"), data);
            }
        } else {
            return new ContextDataModel<>(new ContextHeaderDataModel(AudioPlayer.NameSpace, "PlaybackState"), new AudioPlayer.PlaybackStateDataModel(0, audioPlaybackController.getPlayState().getPlayerActivity(), null, 0, audioPlaybackController.getRepeatPlayMode().getContextRepeatModeValue()));
        }

        return null;
    }

    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    List<DefaultMusicPlayPresenter> getPresenterList() {
        return presenterList;
    }

    @NonNull
    public RepeatPlayMode getRepeatPlayMode() {
        return audioPlaybackController.getRepeatPlayMode();
    }

    @Override
    @AnyThread
    public void goBackground() {
        // Skipped entirely while alwaysMixing is set.
        if (!alwaysMixing.get()) {
            subscribeOnMainThread(() -> DefaultMusicPlayer.this.goBackgroundInternal());
        }
    }

    @Override
    @AnyThread
    public void goBackgroundImmediately() {
        if (!alwaysMixing.get()) {
            subscribeOnMainThread(() -> DefaultMusicPlayer.this.goBackgroundImmediatelyInternal());
        }
    }

    @Override
    @AnyThread
    public void goForeground() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.goForegroundInternal());
    }

    @Override
    @AnyThread
    public void goForegroundImmediately() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.goForegroundImmediatelyInternal());
    }

    @Override
    @NonNull
    protected DefaultMusicPlayPresenter instantiatePresenter() {
        // Each presenter is bound to this manager so its commands reach the methods above.
        return new DefaultMusicPlayPresenter(this);
    }

    @Override
    public boolean isMusicPlaying() {
        return isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return audioPlaybackController.getStateHolderView().isPlaying();
    }

    @AnyThread
    public void markDislike(@NonNull AudioPlayer.BasePlayDataModel playDataModel) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.markDislikeInternal(playDataModel));
    }

    @AnyThread
    public void markLike(@NonNull AudioPlayer.BasePlayDataModel playDataModel) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.markLikeInternal(playDataModel));
    }

    /**
     * Returns null when the URL has no extension. For example, ".../list.mp3" resolves through the
     * platform map, while ".../list.m3u8" falls back to "application/x-mpegurl" when the platform
     * map has no entry for it.
     */
    @Nullable
    @VisibleForTesting
    String maybeSniffContentType(@NonNull String url) {
        String contentType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (contentType == null) {
                if (TextUtils.equals(extension, "m3u8")) {
                    contentType = "application/x-mpegurl";
                }
            }
        }

        return contentType;
    }

    @AnyThread
    public void muteVolume() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.muteVolumeInternal());
    }

    @AnyThread
    public void navigate(@NonNull PlaybackController.NavigateDataModel navigateDataModel) {
        // Parsing of the command happens on the main thread, inside navigateInternal.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.navigateInternal(navigateDataModel));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteResponseEvent(@NonNull ProcessResponseEvent.CompleteResponseEvent event) {
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.onCompleteResponseEvent(event);
        }
    }

    /**
     * Starts playback that updateInternalStateAndPlayAudio deferred. It acts only while the
     * controller is still preparing, no more speech is queued, and the ended speech carries the
     * dialog id recorded for the music.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndOfSpeakEvent(@NonNull SpeakerEvent.EndOfVoiceSpeakEvent event) {
        if (!audioPlaybackController.getStateHolderView().isPreparing()) {
            return;
        }
        if (defaultVoiceSpeaker.isItemInQueue()) {
            return;
        }
        if (!TextUtils.equals(currentDialogRequestId.get(), event.getDialogRequestId())) {
            return;
        }

        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        if (playDataModel != null) {
            try {
                playAudioInternal(playDataModel);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Builds a placeholder item with empty ids and no stream URL, so presenters can receive
     * callbackError when there is no real item. No server event is sent.
     */
    @AnyThread
    public void onError(@NonNull Exception e) {
        AudioPlayer.BasePlayDataModel playDataModel = new AudioPlayer.BasePlayDataModel(new AudioPlayer.BaseAudioItem(new AudioPlayer.BaseAudioStream(0, null, null, "", "", false, null, null, null, null, null), "", "", null, null, "", "", null), AudioPlayer.PlayBehavior.REPLACE_ALL, null);
        for (DefaultMusicPlayPresenter presenter : presenterList) {
            presenter.callbackError(e, playDataModel);
        }
    }

    @Override
    public void pauseMedia() {
        // A pause from the audio layer is implicit: focus is abandoned, but no presenter callback
        // or PlayPaused event is sent.
        pauseMusic(false);
    }

    @Override
    public void pauseMedia(boolean isExternalReason) {
        // The external-reason flag is used as the explicit flag, so an external pause reports
        // PlayPaused and notifies presenters.
        pauseMusic(isExternalReason);
    }

    @AnyThread
    public void pauseMusic() {
        pauseMusic(true);
    }

    @AnyThread
    public void play(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.playInternal(pelveniaData, pelveniaRequest));
    }

    /**
     * The controller is prepared before playAudioInternal, the same order requestCurrentMusicPlay
     * uses.
     */
    @MainThread
    void playAudio(@NonNull AudioPlayer.BasePlayDataModel playData) throws IOException {
        audioPlaybackController.prepare();
        playAudioInternal(playData);
    }

    @AnyThread
    public void playNext() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.playNextInternal());
    }

    @AnyThread
    public void playPrevious() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.playPreviousInternal());
    }

    /**
     * The current playback is stopped first, so a missing queue entry or a denied focus request
     * leaves nothing playing. The content type comes from the stream format, then from the URL
     * extension, then from the default for the item's type. A successful start resets the error
     * count, stores the stream in the item so that currentStream returns it, and starts the
     * progress reports and the timer.
     */
    @VisibleForTesting
    void playWithAudioStream(@NonNull String audioItemId, @NonNull AudioPlayer.BaseAudioStream audioStream) throws IOException {

        if (pelveniaMediaPlayer == null) {
            return;
        }

        audioPlaybackController.stopPlayback(true);

        String uriMessage = "playWithAudioStream called with uri: " + audioStream.getUrl();
        String formatMessage = "audio format type: " + audioStream.getFormat();

        AudioPlayer.BasePlayDataModel currentPlayModel = currentAudioPlayContext.findStreamingDataInQueue(audioItemId);
        if (currentPlayModel == null) {
            String message = "Cannot find currentPlayModel audioItemId=" + audioItemId;
            return;
        }

        if (!maybeRequestAudioFocus()) {
            return;
        }

        currentAudioPlayContext.setCurrentPlayModel(currentPlayModel);

        String audioContentType = audioStream.getFormat();
        if (TextUtils.isEmpty(audioContentType)) {
            audioContentType = maybeSniffContentType(audioStream.getUrl());
        }

        if (TextUtils.isEmpty(audioContentType)) {
            audioContentType = AudioContentType.findByValue(currentPlayModel.getAudioItem().getType()).getContentType();
        }

        try {
            audioPlaybackController.startPlayback(Uri.parse(audioStream.getUrl()), audioContentType, audioStream.getBeginAtInMilliseconds());
        } catch (IOException e) {
            playErrorCount++;
            String message = "playErrorCount=" + playErrorCount;
            // The retry and the stop are both scheduled rather than run inline, and the stop is
            // implicit, so the queue survives.
            if (playErrorCount < MAX_PLAY_ERROR_COUNT) {
                playNext();
            } else {
                stopMusic(false);
            }
            return;
        }

        playErrorCount = 0;
        currentPlayModel.getAudioItem().updateStream(audioStream);
        checkProgressReport(audioItemId);
    }

    @AnyThread
    public void replay() {
        // The pause and the replay are two separate main-thread actions, queued in that order.
        pauseMusic(false);
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.replayInternal());
    }

    /**
     * Does nothing without a current item. The context decides from the explicit flag whether a
     * new playlist request is due.
     */
    void requestNextMusicPlayList(boolean isExplicit) {
        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        if (playDataModel == null) {
            return;
        }
        if (currentAudioPlayContext.shouldRequestNextPlayList(isExplicit)) {
            musicEventClient.requestNextMusicPlayList(playDataModel);
        }
    }

    public void requestPlaybackState(@Nullable String deviceId) {
        String message = "deviceId=" + deviceId;
        musicEventClient.sendRequestPlaybackState(deviceId);
    }

    @Override
    public void resumeMedia() {
        resumeMusic(false);
    }

    @AnyThread
    public void resumeMusic() {
        resumeMusic(true);
    }

    /**
     * @param milliseconds absolute seek position
     */
    @AnyThread
    public void seek(long milliseconds) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.seekInternal(milliseconds));
    }

    /**
     * @param milliseconds The amount of time in milliseconds to seek. Positive numbers will FastForward.
     *                     Negative values will rewind.
     */
    @AnyThread
    public void seekDelta(long milliseconds) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.seekDeltaInternal(milliseconds));
    }

    void sendNextCommandIssued(@NonNull PlaybackController.NextCommandIssuedDataModel nextCommandIssuedDataModel) {
        musicEventClient.sendNextCommandIssued(nextCommandIssuedDataModel);
    }

    void sendPauseCommandIssued(@NonNull PlaybackController.PauseCommandIssuedDataModel pauseCommandIssuedDataModel) {
        musicEventClient.sendPauseCommandIssued(pauseCommandIssuedDataModel);
    }

    void sendPlayCommandIssued(@NonNull PlaybackController.PlayCommandIssuedDataModel playCommandIssuedDataModel) {
        musicEventClient.sendPlayCommandIssued(playCommandIssuedDataModel);
    }

    void sendPreviousCommandIssued(@NonNull PlaybackController.PreviousCommandIssuedDataModel previousCommandIssuedDataModel) {
        musicEventClient.sendPreviousCommandIssued(previousCommandIssuedDataModel);
    }

    void sendReplayCommandIssued(@NonNull PlaybackController.ReplayCommandIssuedDataModel replayCommandIssuedDataModel) {
        musicEventClient.sendReplayCommandIssued(replayCommandIssuedDataModel);
    }

    void sendResumeCommandIssued(@NonNull PlaybackController.ResumeCommandIssuedDataModel resumeCommandIssuedDataModel) {
        musicEventClient.sendResumeCommandIssued(resumeCommandIssuedDataModel);
    }

    void sendSetRepeatCommandIssued(@NonNull PlaybackController.SetRepeatModeCommandIssuedDataModel setRepeatModeCommandIssuedDataModel) {
        musicEventClient.sendSetRepeatModeCommandIssued(setRepeatModeCommandIssuedDataModel);
    }

    void sendStopCommandIssued(@NonNull PlaybackController.StopCommandIssuedDataModel stopCommandIssuedDataModel) {
        musicEventClient.sendStopCommandIssued(stopCommandIssuedDataModel);
    }

    public void setHandoverContext(@Nullable AudioPlayer.HandoverContext handoverContext) {
        currentAudioPlayContext.setHandoverContext(handoverContext);
    }

    public void setRepeatMode(@NonNull PlaybackController.SetRepeatModeDataModel setRepeatModeDataModel) {
        String message = "setRepeatModeDataModel=" + setRepeatModeDataModel;
        // Only the SINGLE value is recognised; any other value, including TRACK's, becomes NONE.
        // For example, a value equal to SINGLE's context value selects SINGLE, and anything else
        // turns repeat off.
        setRepeatPlayMode(setRepeatModeDataModel.getRepeatMode().equals(RepeatPlayMode.SINGLE.getContextRepeatModeValue()) ? RepeatPlayMode.SINGLE : RepeatPlayMode.NONE);
    }

    @AnyThread
    public void setRepeatPlayMode(@NonNull RepeatPlayMode repeatPlayMode) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.applyRepeatPlayMode(repeatPlayMode));
    }

    @Override
    public void setUpdatePositionInterval(int millis) {
        // For example, 50 becomes 100, 60000 becomes 30000, and 1000 stays 1000.
        updatePositionIntervalMillis = Math.max(MIN_UPDATE_POSITION_INTERVAL_MILLIS, Math.min(millis, MAX_UPDATE_POSITION_INTERVAL_MILLIS));
    }

    @MainThread
    public void startModule() {
        // Must run before directives arrive, because event bus delivery of end-of-speech and
        // response events starts here.
        eventBus.register(this);
        audioLayerManager.registerController(AudioContentType.MUSIC, this);
    }

    @Override
    public void stopMedia() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.stopInternal());
    }

    @MainThread
    public void stopModule() {
        // Unsubscribing first means no end-of-speech event can start deferred playback during
        // teardown. Because the player is set to null, the next REPLACE_ALL creates a new player.
        eventBus.unregister(this);
        // Stopping comes before release, because stopMusicImmediately reads the position from
        // pelveniaMediaPlayer. After release the controllers are handed null.
        stopMusicImmediately(true, true, true);
        if (pelveniaMediaPlayer != null) {
            pelveniaMediaPlayer.release();
            pelveniaMediaPlayer = null;
        }
        internalVolumeManager.unregisterPlayer(VolumeType.CONTENTS);
        audioFocusLayerController.setMediaPlayer(null);
        audioPlaybackController.setMediaPlayer(null);
        musicVolumeController.release();
        maybeAbandonAudioFocus();
        audioLayerManager.unregisterController(AudioContentType.MUSIC);
    }

    @AnyThread
    public void stopMusic(boolean isExplicit) {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.stopMusicInternal(isExplicit));
    }

    /**
     * The first flag clears the queue, the second resets controller contexts, and the third sends
     * presenter stop callbacks. Server and presenter notifications happen only when the controller
     * reports that something was actually stopped. PlayStoppedEvent is also posted only when one
     * of the first two flags is set. Clearing and resetting happen regardless of the stop result.
     */
    @MainThread
    @VisibleForTesting
    void stopMusicImmediately(boolean clearPlaybackContext, boolean resetControllerContexts, boolean notifyToPresenter) {
        AudioPlayer.BasePlayDataModel playDataModel = currentAudioPlayContext.getCurrentPlayDataModel();
        if (audioPlaybackController.stopPlayback(true)) {
            if (playDataModel != null) {
                long currentPlaybackPosition = pelveniaMediaPlayer.getCurrentPlaybackPosition();
                musicEventClient.sendPlayStopped(playDataModel, currentPlaybackPosition);

                if (clearPlaybackContext || resetControllerContexts) {
                    eventBus.post(new MusicPlayerEvent.PlayStoppedEvent());
                }
            }

            if (notifyToPresenter) {
                for (DefaultMusicPlayPresenter presenter : presenterList) {
                    presenter.callbackStopImmediately();
                }
            }
        }

        if (clearPlaybackContext) {
            clearPlaybackContext();
        }
        if (resetControllerContexts) {
            resetControllerContexts();
        }
    }

    @AnyThread
    public void streamDeliver(@NonNull PelveniaData pelveniaData) {
        // The handler runs on the main thread. Errors such as a wrong payload type end in the
        // error consumer and do not reach the caller.
        Single.just(pelveniaData)
                .flatMap(data -> handleStreamDeliver(data))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> ignoreStreamError(t))
                .subscribe();
    }

    @AnyThread
    public void synchronizePlaybackState(@NonNull AudioPlayer.BaseSynchronizePlaybackStateDataModel synchronizePlaybackStateDataModel) {
        String message = "synchronizePlaybackStateDataModel=" + synchronizePlaybackStateDataModel;
        // Presenters receive the data unchanged, on the main thread.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.synchronizePlaybackStateInternal(synchronizePlaybackStateDataModel));
    }

    @Deprecated
    @AnyThread
    public void turnOffRepeatMode() {
        // Equivalent to setRepeatPlayMode(NONE); turnOnRepeatMode below selects SINGLE.
        setRepeatPlayMode(RepeatPlayMode.NONE);
    }

    @Deprecated
    @AnyThread
    public void turnOnRepeatMode() {
        setRepeatPlayMode(RepeatPlayMode.SINGLE);
    }

    @AnyThread
    public void unmuteVolume() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.unmuteVolumeInternal());
    }

    @AnyThread
    public void updateLikedMark(@NonNull Pelvenia.MusicTrackLikeUpdatedDataModel musicTrackLikeUpdatedDataModel) {
        // The token lookup runs on the main thread because it reads the queue.
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.updateLikedStateInternal(musicTrackLikeUpdatedDataModel));
    }

    @AnyThread
    public void volumeDown() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.volumeDownInternal());
    }

    @AnyThread
    public void volumeUp() {
        subscribeOnMainThread(() -> DefaultMusicPlayer.this.volumeUpInternal());
    }
}
