package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.audio.PlayState;
import ai.pelvenia.cic.clientlib.api.audio.RepeatPlayMode;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMusicPlayerContext;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

/**
 * Cic위에 음악 플레이어 정보를 관리하기 위한 presenter
 */
public interface PelveniaMusicPlayer<T extends PelveniaMusicPlayer.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * @return a presenter to conduct Music Player
     */
    @Deprecated
    @MainThread
    @NonNull
    Presenter createMusicPlayPresenter();

    // =============================================================================================

    void setUpdatePositionInterval(final int updatePositionInterval);

    /**
     * Reports current playback only; it does not start or change playback.
     */
    boolean isMusicPlaying();

    // =============================================================================================
    // 	PelveniaPresenter
    // =============================================================================================

    interface Presenter extends PelveniaPresenter<View> {

        /**
         * Request that the previous audio item should be played.
         */
        void playPrevious();

        /**
         * Request that the next audio item should be played.
         */
        void playNext();

        /**
         * Request that the client should stop playing.
         */
        void stopMusic();

        /**
         * Request that the client should resume most recent play.
         */
        void resumeMusic();

        /**
         * Request that the client should pause most recent play.
         */
        void pauseMusic();

        /**
         * Request to seek to the argument.
         */
        void seek(long offsetInMilliseconds);

        /**
         * Requires a non-null message id, as requestRepeatMode does; compare requestPlaybackState
         * below.
         */
        void requestPlay(@NonNull final String messageId);

        void requestStop();

        void requestPause();

        void requestResume();

        void requestNext();

        void requestPrevious();

        void requestReplay();

        void requestRepeatMode(@NonNull final String messageId);

        void requestClear();

        /**
         * Unlike requestPlay and requestRepeatMode, the message id here may be null, so
         * implementations must handle a missing id.
         */
        void requestPlaybackState(@Nullable final String messageId);

        /**
         * Takes a non-null mode; to turn repetition off, pass a mode value rather than null.
         */
        void setRepeatPlayMode(@NonNull RepeatPlayMode repeatPlayMode);

        /**
         * Request that the next play
         */
        void requestNextMusicPlayList();

        /**
         * Request that the client should turns on repeat mode for selected audio item
         */
        @Deprecated
        void turnOnRepeatMode();

        /**
         * Request that the client should turns off repeat mode for selected audio item
         */
        @Deprecated
        void turnOffRepeatMode();

        /**
         * Request that the client should seek to the argument (delta).
         */
        void seekDelta(int offsetInMilliseconds);

        /**
         * Mark as liked / disliked for the music.
         */
        @Deprecated
        void markLiked(@NonNull AudioPlayer.BasePlayDataModel musicPlayDataModel, boolean isLiked);

        // =========================================================================================

        /**
         * Notify to render play only
         */
        void play(@NonNull final AudioPlayer.BasePlayDataModel dataModel) throws IOException;

        /**
         * Notify to delete play
         */
        void delete(@NonNull final AudioPlayer.BasePlayDataModel dataModel);

    }

    /**
     * No-op View. It has to stub both onMusicPlayed overloads and the deprecated callbacks, since
     * View still declares them all.
     */
    class EmptyView implements View {
        @Override
        public void onClearQueue(@NonNull AudioPlayer.ClearQueueDataModel clearQueueDataModel) {
        }

        /**
         * Overridden only to satisfy View. The list is non-null but may be empty; hasPrevious and
         * hasNext are passed in separately rather than derived from the list.
         */
        @Override
        public void onMusicListUpdated(final boolean hasPrevious, final boolean hasNext, @NonNull PlayState playState, @NonNull List<AudioPlayer.BasePlayDataModel> playDataModelList) {
        }

        @Override
        public void onMusicPreparing(@NonNull final AudioPlayer.BasePlayDataModel dataModel) {

        }

        /**
         * Deprecated int overload. Overload choice follows the third argument's static type:
         * onMusicPlayed(m, 0, 5) picks this one, while onMusicPlayed(m, 0, null) or an Integer
         * picks the overload below.
         */
        @Override
        @Deprecated
        public void onMusicPlayed(@NonNull final AudioPlayer.BasePlayDataModel dataModel, final int progress, final int playTotalTime) {
        }

        @Override
        public void onMusicMuteUpdated(final boolean isMuted) {

        }

        @Override
        public void onMusicPaused(@NonNull final AudioPlayer.BasePlayDataModel dataModel) {
        }

        @Override
        public void onMusicResumed(@NonNull final AudioPlayer.BasePlayDataModel dataModel) {
        }

        @Override
        public void onMusicStopped() {

        }

        @Override
        public void onError(@NonNull final Exception exception, @NonNull final AudioPlayer.BasePlayDataModel playDataModel) {

        }

        @Override
        public void onMusicDeleted(@NonNull final AudioPlayer.BasePlayDataModel dataModel) {
        }

        /**
         * Total time may be null here. An override that unboxes it into an int throws
         * NullPointerException on a null total.
         */
        @Override
        public void onMusicPlayed(@NonNull final AudioPlayer.BasePlayDataModel dataModel, final int progress, @Nullable final Integer playTotalTime) {

        }

        @Override
        @Deprecated
        public void onMusicLikedUpdated(@NonNull final AudioPlayer.BasePlayDataModel dataModel, @NonNull final String eventType, final boolean isLiked) {

        }

        @Override
        public void onSynchronizePlaybackState(@NonNull AudioPlayer.BaseSynchronizePlaybackStateDataModel baseSynchronizePlaybackStateDataModel) {

        }

        @Override
        public void onRepeatPlayModeUpdate(@NonNull RepeatPlayMode playMode) {

        }

        /**
         * Progress arrives as a long, whereas onMusicPlayed reports an int.
         */
        @Override
        public void onProgressPlaying(long currentProgress) {

        }

        /**
         * The injected context is dropped here. A subclass that needs it must override this and
         * keep the reference.
         */
        @Override
        public void onAttach(@NonNull final PelveniaMusicPlayerContext pelveniaContext) {

        }

    }

    // =============================================================================================
    //  PelveniaView
    // =============================================================================================

    interface View extends PelveniaPresenter.PelveniaView {

        /**
         * Call when music prepare
         *
         * @param musicPlayDataModel interface of music data model
         */
        void onMusicPreparing(@NonNull final AudioPlayer.BasePlayDataModel musicPlayDataModel);

        /**
         * Call when music play
         *
         * @param currentPlayMusicDataModel current music that is playing data model
         */
        @Deprecated
        void onMusicPlayed(@NonNull final AudioPlayer.BasePlayDataModel currentPlayMusicDataModel, final int currentTimeMillis, final int totalTimeMillis);

        /**
         * Call when music play
         *
         * @param currentPlayMusicDataModel current music that is playing data model
         * @param currentTimeMillis         current time that is playing
         * @param totalTimeMillis           total time of music
         */
        void onMusicPlayed(@NonNull final AudioPlayer.BasePlayDataModel currentPlayMusicDataModel, final int currentTimeMillis, @Nullable final Integer totalTimeMillis);

        /**
         * Called when music playback stopped
         */
        void onMusicStopped();

        /**
         * Call when music mute TurnedOn/TurnedOff
         */
        void onMusicMuteUpdated(boolean isMuted);

        /**
         * Call when music pause
         *
         * @param musicPlayDataModel interface of music data model
         */
        void onMusicPaused(@NonNull final AudioPlayer.BasePlayDataModel musicPlayDataModel);

        /**
         * Call when music delete
         *
         * @param musicPlayDataModel interface of music data model
         */
        void onMusicDeleted(@NonNull final AudioPlayer.BasePlayDataModel musicPlayDataModel);

        /**
         * Call when the error occurs
         */
        void onError(@NonNull final Exception exception, @NonNull final AudioPlayer.BasePlayDataModel playDataModel);

        // =========================================================================================

        @Deprecated
        void onMusicLikedUpdated(@NonNull final AudioPlayer.BasePlayDataModel musicPlayDataModel, @NonNull String eventType, final boolean isLiked);

        void onClearQueue(@NonNull final AudioPlayer.ClearQueueDataModel clearQueueDataModel);

        void onMusicResumed(@NonNull final AudioPlayer.BasePlayDataModel musicPlayDataModel);

        /**
         * Deprecated, but still abstract, so every implementation must provide it.
         */
        @Deprecated
        void onMusicListUpdated(final boolean hasPrevious, final boolean hasNext, @NonNull final PlayState playState, @NonNull final List<AudioPlayer.BasePlayDataModel> playDataModelList);

        /**
         * Call when onSynchronizePlaybackState event is received
         */
        void onSynchronizePlaybackState(@NonNull AudioPlayer.BaseSynchronizePlaybackStateDataModel baseSynchronizePlaybackStateDataModel);

        /**
         * Call when the repeat play mode is updated
         */
        void onRepeatPlayModeUpdate(@NonNull RepeatPlayMode playMode);

        /**
         * Call every interval while Cic is playing
         */
        void onProgressPlaying(long currentProgress);

        /**
         * Inject PelveniaMusicPlayerContext
         */
        void onAttach(@NonNull final PelveniaMusicPlayerContext pelveniaContext);
    }
}
