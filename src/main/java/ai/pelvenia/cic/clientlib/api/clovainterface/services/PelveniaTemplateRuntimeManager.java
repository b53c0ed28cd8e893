/*
 * Defines the template-runtime contract. A View receives player-info, lyrics, playlist and
 * favorite, like or dislike updates on the main thread. A presenter sends player-info requests and
 * favorite or like commands keyed by a token string. EmptyView answers every View callback, the
 * deprecated one included, with an empty body.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.TemplateRuntime;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaTemplateRuntimeManager<T extends PelveniaTemplateRuntimeManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onRenderPlayerInfo(@NonNull TemplateRuntime.RenderPlayerInfoDataModel dataModel);

        @MainThread
        void onExpectRequestPlayerInfo(@NonNull TemplateRuntime.ExpectRequestPlayerInfoDataModel dataModel);

        @MainThread
        void onShowLyrics(@NonNull TemplateRuntime.ShowLyricsDataModel dataModel);

        @MainThread
        void onHideLyrics(@NonNull TemplateRuntime.HideLyricsDataModel dataModel);

        @MainThread
        void onShowPlaylist(@NonNull TemplateRuntime.ShowPlaylistDataModel dataModel);

        @MainThread
        void onHidePlaylist(@NonNull TemplateRuntime.HidePlaylistDataModel dataModel);

        @MainThread
        void onUpdateFavorite(@NonNull TemplateRuntime.UpdateFavoriteDataModel dataModel);

        @MainThread
        void onUpdateDislike(@NonNull TemplateRuntime.UpdateDislikeDataModel dataModel);

        @MainThread
        void onUpdateLike(@NonNull TemplateRuntime.UpdateLikeDataModel dataModel);
        
        @MainThread
        @Deprecated
        void onMusicLikedUpdated(@NonNull String musicId, boolean liked);

        @MainThread
        void onError(@NonNull Exception e);

    }

    interface Presenter extends PelveniaPresenter<View> {

        void sendRequestPlayerInfo(@NonNull TemplateRuntime.RequestPlayerInfoDataModel dataModel);

        /**
         * Favorite, unfavorite, like and unlike are four separate methods, each taking a non-null
         * token, rather than one method with a boolean flag.
         */
        void sendFavoriteCommandIssued(@NonNull String token);

        void sendUnfavoriteCommandIssued(@NonNull String token);

        void sendLikeCommandIssued(@NonNull String token);

        void sendUnlikeCommandIssued(@NonNull String token);

        /**
         * markLiked takes a music id and a boolean, the same shape as onMusicLikedUpdated on the
         * View, and is deprecated in the same way.
         */
        @Deprecated
        void markLiked(@NonNull String musicId, boolean liked);


    }

    /**
     * Overrides all eleven View methods with empty bodies.
     */
    class EmptyView implements View {

        @Override
        public void onRenderPlayerInfo(@NonNull TemplateRuntime.RenderPlayerInfoDataModel dataModel) {

        }

        @Override
        public void onExpectRequestPlayerInfo(@NonNull TemplateRuntime.ExpectRequestPlayerInfoDataModel dataModel) {

        }

        @Override
        public void onShowLyrics(@NonNull TemplateRuntime.ShowLyricsDataModel dataModel) {

        }

        @Override
        public void onHideLyrics(@NonNull TemplateRuntime.HideLyricsDataModel dataModel) {

        }

        @Override
        public void onShowPlaylist(@NonNull TemplateRuntime.ShowPlaylistDataModel dataModel) {

        }

        @Override
        public void onHidePlaylist(@NonNull TemplateRuntime.HidePlaylistDataModel dataModel) {

        }

        @Override
        public void onUpdateFavorite(@NonNull TemplateRuntime.UpdateFavoriteDataModel dataModel) {

        }

        @Override
        public void onUpdateDislike(@NonNull TemplateRuntime.UpdateDislikeDataModel dataModel) {

        }

        @Override
        public void onUpdateLike(@NonNull TemplateRuntime.UpdateLikeDataModel dataModel) {

        }

        @Override
        @Deprecated
        public void onMusicLikedUpdated(@NonNull String musicId, boolean liked) {

        }

        @Override
        public void onError(@NonNull Exception e) {

        }

    }
}
