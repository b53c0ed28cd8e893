/*
 * Connects a music player view to DefaultMusicPlayer, the presenterManager. User actions go to the
 * manager either directly or as PlaybackController command models tagged with the AudioPlayer
 * namespace. The manager pushes state back to the view through the callback methods. Play data
 * models are buffered in playListMap, grouped by the request that delivered them: appendMusic
 * fills a group, and onCompleteResponseEvent hands the whole group to the view once that request's
 * response completes. attachView replays the current list, play state, repeat mode and position to
 * a newly attached view, and detachView discards pending groups.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.music;

import ai.pelvenia.cic.clientlib.api.audio.PlayState;
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMusicPlayerContext;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMusicPlayer;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.builtins.internal.audio.AudioPlayContext;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PlaybackController;
import ai.pelvenia.cic.clientlib.internal.audio.AudioPlaybackStateHolder;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultMusicPlayPresenter extends PelveniaAbstractPresenter<PelveniaMusicPlayer.View, DefaultMusicPlayer>
        implements PelveniaMusicPlayer.Presenter {

    private static final String TAG = "Pelvenia.builtin." + DefaultMusicPlayPresenter.class.getSimpleName();

    /**
     * Pending play data models per request, filled by appendMusic and drained one request at a
     * time by onCompleteResponseEvent. The whole map is emptied when a REPLACE_ALL model arrives
     * or the view detaches.
     */
    @NonNull
    private final Map<PelveniaRequest, List<AudioPlayer.BasePlayDataModel>> playListMap = new HashMap<>();

    public DefaultMusicPlayPresenter(@NonNull final DefaultMusicPlayer presenterManager) {
        super(presenterManager);
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.AudioPlayer;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.AudioPlayer;
    }

    @Override
    public void play(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel)
            throws IOException {
        // Any IOException from the manager propagates to the caller unchanged.
        presenterManager.playAudio(basePlayDataModel);
    }

    @Override
    public void pauseMusic() {
        presenterManager.pauseMusic();
    }

    @Override
    public void resumeMusic() {
        presenterManager.resumeMusic();
    }

    @Override
    public void stopMusic() {
        // Passes false, whereas requestClear calls the same manager method with true.
        presenterManager.stopMusic(false);
    }

    @Override
    public void attachView(@NonNull final PelveniaMusicPlayer.View view) {
        // The parent attach runs first; every callback below, and updateMusicList's direct view
        // access, depend on the view being present.
        super.attachView(view);

        final AudioPlayContext audioPlayContext = presenterManager.getCurrentAudioPlayContext();
        final AudioPlaybackStateHolder.View audioPlaybackStateView = presenterManager.audioPlaybackController
                .getStateHolderView();
        final PlayState playState = audioPlaybackStateView.getPlayState();

        // A request built from two fresh UUIDs serves as the key under which the manager's current
        // list is grouped in playListMap.
        final PelveniaRequest playFullListRequest = new PelveniaRequest(PelveniaEventProtocolClient.makeUuid(),
                PelveniaEventProtocolClient.makeUuid());
        final List<AudioPlayer.BasePlayDataModel> copiedMusicList = audioPlayContext.getCopiedMusicList();
        // A REPLACE_ALL model in this list clears playListMap before it is added, so groups left
        // by earlier requests are dropped at that point.
        for (final AudioPlayer.BasePlayDataModel basePlayDataModel : copiedMusicList) {
            appendMusic(playFullListRequest, basePlayDataModel);
        }

        // The current list is pushed straight away with the live play state, without waiting for
        // any response event.
        updateMusicList(copiedMusicList, playState);

        callbackCurrentState(
                audioPlayContext,
                audioPlaybackStateView.isPreparing(),
                audioPlaybackStateView.isPlaying(),
                audioPlaybackStateView.isPaused(),
                audioPlaybackStateView.isStopped(),
                audioPlaybackStateView.isClean()
        );
        callbackSetRepeatPlayMode(presenterManager.getRepeatPlayMode());

        // Duration is looked up only when a track is current and is null otherwise; position comes
        // from the play context as is.
        final PelveniaMusicPlayerContext pelveniaMusicPlayerContext =
                new PelveniaMusicPlayerContext.Builder()
                        .playState(playState)
                        .repeatPlayMode(presenterManager.getRepeatPlayMode())
                        .duration(audioPlayContext.getCurrentPlayDataModel() != null
                                ? presenterManager.getDuration(
                                        audioPlayContext.getCurrentPlayDataModel()
                                                .getAudioItem()
                                                .currentStream()) : null)
                        .currentPosition(audioPlayContext.getCurrentPlaybackPosition())
                        .build();
        callbackAttach(pelveniaMusicPlayerContext);
    }

    /**
     * Replays the stored playback flags to the view. With no current track it reports a stop and
     * ends there. Otherwise each true flag fires its own callback in the order preparing, playing,
     * paused, stopped, so several can fire if several flags are set.
     */
    private void callbackCurrentState(
            @NonNull final AudioPlayContext currentAudioPlayContext,
            final boolean isPreparing,
            final boolean isPlaying,
            final boolean isPaused,
            final boolean isStopped,
            final boolean isClean) {

        final AudioPlayer.BasePlayDataModel currPlayDataModel = currentAudioPlayContext
                .getCurrentPlayDataModel();
        if (currPlayDataModel == null) {
            callbackStop();
            return;
        }

        if (isPreparing) {
            callbackPreparing(currPlayDataModel);
        }
        if (isPlaying) {
            // Duration is resolved from the current stream of the current track and may be null,
            // which callbackPlay accepts.
            final Integer duration = presenterManager.getDuration(
                    currentAudioPlayContext.getCurrentPlayDataModel().getAudioItem().currentStream()
            );
            callbackPlay(currPlayDataModel,
                    currentAudioPlayContext.getCurrentStreamingIndex(),
                    duration);
        }
        if (isPaused) {
            callbackPause(currPlayDataModel);
        }
        if (isStopped) {
            callbackStop();
        }
    }

    /**
     * Returns true as soon as one model has REPLACE_ALL behaviour; an empty list gives false.
     */
    private boolean isContainReplaceAll(
            @NonNull final List<AudioPlayer.BasePlayDataModel> appendedMusicList) {
        for (final AudioPlayer.BasePlayDataModel basePlayDataModelCandidate : appendedMusicList) {
            if (basePlayDataModelCandidate.getPlayBehavior() == AudioPlayer.PlayBehavior.REPLACE_ALL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a batch of models to the view together with whether it replaces the whole list,
     * whether the manager's current play context wants the next playlist requested, and the given
     * play state. It dereferences view without a null check, so callers must ensure a view is
     * attached, as attachView and onCompleteResponseEvent do.
     */
    private void updateMusicList(
            @NonNull final List<AudioPlayer.BasePlayDataModel> appendedMusicList,
            @NonNull final PlayState playState) {
        final boolean isContainReplaceAll = isContainReplaceAll(appendedMusicList);
        final boolean shouldRequestNextPlayList = presenterManager.currentAudioPlayContext
                .shouldRequestNextPlayList(
                        false);

        view.onMusicListUpdated(
                isContainReplaceAll,
                shouldRequestNextPlayList,
                playState,
                appendedMusicList
        );
        final String message = "updatedMusicList replaceAll=" + isContainReplaceAll +
                " shouldRequestMore=" + shouldRequestNextPlayList +
                " appendedMusicList.size=" + appendedMusicList.size();
    }

    @Override
    public void requestNextMusicPlayList() {
        presenterManager.requestNextMusicPlayList(false);
    }

    @Override
    public void playNext() {
        presenterManager.playNext();
    }

    @Override
    public void playPrevious() {
        presenterManager.playPrevious();
    }

    @Override
    public void setRepeatPlayMode(@NonNull final RepeatPlayMode repeatPlayMode) {
        presenterManager.setRepeatPlayMode(repeatPlayMode);
    }

    @Override
    public void turnOnRepeatMode() {
        presenterManager.turnOnRepeatMode();
    }

    @Override
    public void turnOffRepeatMode() {
        presenterManager.turnOffRepeatMode();
    }

    @Override
    public void delete(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel) {
        presenterManager.delete(basePlayDataModel);
    }

    /**
     * Absolute position in milliseconds, unlike seekDelta, which takes a relative int offset.
     */
    @Override
    public void seek(final long millis) {
        final String message = "positionMillis=" + millis;
        presenterManager.seek(millis);
    }

    @Override
    public void seekDelta(final int millis) {
        final String message = "deltaMillis=" + millis;
        presenterManager.seekDelta(millis);
    }

    @Override
    public void markLiked(
            @NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel,
            final boolean liked) {
        // true maps to markLike and false to markDislike; there is no neutral state here.
        if (liked) {
            presenterManager.markLike(basePlayDataModel);
        } else {
            presenterManager.markDislike(basePlayDataModel);
        }
    }

    /**
     * Unlike playNext, which asks the manager to act directly, this builds a next-command model
     * with a null first argument and an AudioPlayer namespace command source. It hands the model
     * to the manager to send. Previous, resume, pause and stop below follow the same pattern.
     */
    @Override
    public void requestNext() {
        final PlaybackController.NextCommandIssuedDataModel nextCommandIssuedDataModel =
                new PlaybackController.NextCommandIssuedDataModel(
                        null,
                        new PlaybackController.CommandSource(AudioPlayer.NameSpace)
                );
        presenterManager.sendNextCommandIssued(nextCommandIssuedDataModel);
    }

    @Override
    public void requestPrevious() {
        final PlaybackController.PreviousCommandIssuedDataModel previousCommandIssuedDataModel =
                new PlaybackController.PreviousCommandIssuedDataModel(
                        null,
                        new PlaybackController.CommandSource(AudioPlayer.NameSpace)
                );
        presenterManager.sendPreviousCommandIssued(previousCommandIssuedDataModel);
    }

    @Override
    public void requestResume() {
        final PlaybackController.ResumeCommandIssuedDataModel resumeCommandIssuedDataModel =
                new PlaybackController.ResumeCommandIssuedDataModel(
                        null,
                        new PlaybackController.CommandSource(AudioPlayer.NameSpace)
                );
        presenterManager.sendResumeCommandIssued(resumeCommandIssuedDataModel);
    }

    @Override
    public void requestPause() {
        final PlaybackController.PauseCommandIssuedDataModel pauseCommandIssuedDataModel =
                new PlaybackController.PauseCommandIssuedDataModel(
                        null,
                        new PlaybackController.CommandSource(AudioPlayer.NameSpace)
                );
        presenterManager.sendPauseCommandIssued(pauseCommandIssuedDataModel);
    }

    @Override
    public void requestReplay() {
        // The replay model takes only the null first argument, with no command source.
        final PlaybackController.ReplayCommandIssuedDataModel replayCommandIssuedDataModel =
                new PlaybackController.ReplayCommandIssuedDataModel(null);
        presenterManager.sendReplayCommandIssued(replayCommandIssuedDataModel);
    }

    @Override
    public void requestRepeatMode(final @NonNull String repeatMode) {
        // The repeat mode string is passed through unchecked, and no command source is attached.
        final PlaybackController.SetRepeatModeCommandIssuedDataModel setRepeatModeCommandIssuedDataModel =
                new PlaybackController.SetRepeatModeCommandIssuedDataModel(
                        null,
                        repeatMode
                );
        presenterManager.sendSetRepeatCommandIssued(setRepeatModeCommandIssuedDataModel);
    }

    @Override
    public void requestStop() {
        final PlaybackController.StopCommandIssuedDataModel stopCommandIssuedDataModel =
                new PlaybackController.StopCommandIssuedDataModel(
                        null,
                        new PlaybackController.CommandSource(AudioPlayer.NameSpace)
                );
        presenterManager.sendStopCommandIssued(stopCommandIssuedDataModel);
    }

    @Override
    public void requestClear() {
        // Uses the same manager stop as stopMusic but with true, so clearing and stopping differ
        // only in that flag.
        presenterManager.stopMusic(true);
    }

    @Override
    public void requestPlay(final @NonNull String trackId) {
        // Only the track id is set; the other three arguments of the play command are null.
        final PlaybackController.PlayCommandIssuedDataModel
                playCommandIssuedDataModel =
                new PlaybackController.PlayCommandIssuedDataModel(
                        null,
                        trackId,
                        null,
                        null
                );
        presenterManager.sendPlayCommandIssued(playCommandIssuedDataModel);
    }

    @Override
    public void requestPlaybackState(final @Nullable String currentToken) {
        // The token may be null and is forwarded unchanged.
        presenterManager.requestPlaybackState(currentToken);
    }


    @Override
    public void detachView() {
        // Pending groups are cleared before detaching, so lists buffered for this view are never
        // flushed to a later one.
        playListMap.clear();
        super.detachView();
    }

    /*
     * Callback.
     */

    @AnyThread
    void callbackStop() {
        // Safe to call from any thread: the stop is posted to the main thread, where
        // notifyMusicStopped re-checks the view because it may have detached in between.
        if (view != null) {
            subscribeOnMainThread(this::notifyMusicStopped);
        }
    }

    @MainThread
    void callbackStopImmediately() {
        // Synchronous counterpart of callbackStop, so the caller must already be on the main
        // thread.
        if (view != null) {
            view.onMusicStopped();
        }
    }

    @MainThread
    void callbackPause(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel) {
        if (view != null) {
            view.onMusicPaused(basePlayDataModel);
        }
    }

    @MainThread
    void callbackResume(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel) {
        if (view != null) {
            view.onMusicResumed(basePlayDataModel);
        }
    }

    @MainThread
    void callbackPreparing(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel) {
        if (view != null) {
            view.onMusicPreparing(basePlayDataModel);
        }
    }

    @MainThread
    void callbackPlay(
            @NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel,
            final int indexOfList,
            @Nullable final Integer duration) {
        if (view != null) {
            final String message = "indexOfList=" + indexOfList + " duration=" + duration;
            view.onMusicPlayed(basePlayDataModel, indexOfList, duration);
            if (duration != null) {
                view.onMusicPlayed(basePlayDataModel, indexOfList, duration.intValue());
            }
        }
    }

    @MainThread
    void callbackPlayingProgress(final long millis) {
        if (view != null) {
            view.onProgressPlaying(millis);
        }
    }

    @MainThread
    void callbackAttach(@NonNull final PelveniaMusicPlayerContext pelveniaMusicPlayerContext) {
        if (view != null) {
            view.onAttach(pelveniaMusicPlayerContext);
        }
    }

    @MainThread
    void callbackDelete(@NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel) {
        if (view != null) {
            view.onMusicDeleted(basePlayDataModel);
        }
    }

    /**
     * Like callbackStop, this may run on any thread. The exception and model are captured in the
     * lambda and delivered on the main thread through notifyError.
     */
    @AnyThread
    void callbackError(final @NonNull Exception e,
            final @NonNull AudioPlayer.BasePlayDataModel basePlayDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyError(e, basePlayDataModel));
        }
    }

    @MainThread
    void callbackLikedUpdated(
            @NonNull final AudioPlayer.BasePlayDataModel basePlayDataModel,
            @NonNull final String prevLikeTarget,
            final boolean liked) {
        if (view != null) {
            view.onMusicLikedUpdated(basePlayDataModel, prevLikeTarget, liked);
        }
    }

    @MainThread
    void callbackMuteUpdated(final boolean muted) {
        if (view != null) {
            view.onMusicMuteUpdated(muted);
        }
    }

    @MainThread
    void callbackSetRepeatPlayMode(@NonNull final RepeatPlayMode repeatPlayMode) {
        if (view != null) {
            view.onRepeatPlayModeUpdate(repeatPlayMode);
        }
    }

    @MainThread
    void callOnClearQueue(
            final @NonNull AudioPlayer.ClearQueueDataModel clearQueueDataModel) {
        if (view != null) {
            view.onClearQueue(clearQueueDataModel);
        }
    }

    @MainThread
    void callbackSynchronizePlaybackState(
            final @NonNull AudioPlayer.BaseSynchronizePlaybackStateDataModel synchronizePlaybackStateDataModel) {
        if (view != null) {
            view.onSynchronizePlaybackState(synchronizePlaybackStateDataModel);
        }
    }

    /*
     * Notify View.
     */

    private void notifyMusicStopped() {
        // Runs later on the main thread, so the view checked in callbackStop may be gone by now.
        if (view != null) {
            view.onMusicStopped();
        }
    }

    private void notifyError(final Exception e, final AudioPlayer.BasePlayDataModel
            basePlayDataModel) {
        // Same late re-check as notifyMusicStopped, because this runs after being posted from
        // callbackError.
        if (view != null) {
            view.onError(e, basePlayDataModel);
        }
    }

    /*
     * Event Processing
     */

    void onCompleteResponseEvent(
            @NonNull final ProcessResponseEvent.CompleteResponseEvent completeResponseEvent) {
        // Downchannel responses never flush a group. For other responses with an attached view,
        // the request's group is removed and sent with the controller's current play state. For
        // example, appendMusic(r1, a) and appendMusic(r1, b) give {r1:[a, b]}, and completing r1
        // sends [a, b] and leaves the map empty. With no view attached, the group stays buffered.
        final PelveniaRequest pelveniaRequest = completeResponseEvent.getPelveniaRequest();
        if (pelveniaRequest.isDownchannel()) {
            return;
        }
        if (view != null && playListMap.containsKey(pelveniaRequest)) {
            updateMusicList(
                    playListMap.remove(pelveniaRequest),
                    presenterManager.audioPlaybackController.getPlayState()
            );
        }
    }

    /*
     * Sub-Method
     */

    @MainThread
    void appendMusic(@NonNull final PelveniaRequest pelveniaRequest,
            @NonNull final AudioPlayer.BasePlayDataModel
                    basePlayDataModel) {
        // A REPLACE_ALL model wipes every pending group, including earlier entries of this same
        // request, before being added. For example, {r1:[a]} followed by appendMusic(r2, x) with x
        // REPLACE_ALL leaves {r2:[x]}, and updateMusicList later reports replaceAll as true for
        // that batch.
        if (basePlayDataModel.getPlayBehavior() == AudioPlayer.PlayBehavior.REPLACE_ALL) {
            playListMap.clear();
        }

        List<AudioPlayer.BasePlayDataModel> basePlayDataModels = playListMap.get(pelveniaRequest);
        // The first model for a request creates its list; later ones are appended in arrival
        // order.
        if (basePlayDataModels == null) {
            basePlayDataModels = new ArrayList<>();
            playListMap.put(pelveniaRequest, basePlayDataModels);
        }
        basePlayDataModels.add(basePlayDataModel);
    }
}
