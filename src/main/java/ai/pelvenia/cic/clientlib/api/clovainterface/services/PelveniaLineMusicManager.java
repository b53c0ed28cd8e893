/*
 * Binds a music-play manager to a Presenter over its View. The View learns of each play, with the
 * request it came from, or of an error, and EmptyView gives no-op versions of both.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.LineMusic;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaLineMusicManager<T extends PelveniaLineMusicManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Both bodies are empty, so a subclass can override just the callback it needs.
     */
    class EmptyView implements View {
        @Override
        public void onPlay(@NonNull PelveniaRequest request, @NonNull LineMusic.PlayDataModel playDataModel) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    /**
     * onPlay gets the originating PelveniaRequest along with the play data.
     */
    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onPlay(@NonNull PelveniaRequest request, @NonNull LineMusic.PlayDataModel playDataModel);

        /**
         * Errors arrive without the request, unlike onPlay, so this call alone cannot tell which
         * request failed.
         */
        @MainThread
        void onError(@NonNull Exception exception);
    }
}
