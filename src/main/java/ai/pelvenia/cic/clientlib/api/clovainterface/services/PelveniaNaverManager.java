/*
 * Declares a presenter-and-view contract. The View gets five model-carrying callbacks (log, HTML
 * render, card index move, URI launch, expected music recognition) and an error callback, and
 * EmptyView implements all six as no-ops.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.Naver;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaNaverManager<T extends PelveniaNaverManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {}

    /**
     * Each override is empty, so a subclass can handle only the callbacks it cares about.
     */
    class EmptyView implements View {
        @Override
        public void onLog(@NonNull Naver.LogDataModel model) {

        }

        @Override
        public void onRenderHTML(@NonNull Naver.RenderHTMLDataModel model) {

        }

        @Override
        public void onMoveCardIndex(@NonNull Naver.MoveCardIndexDataModel model) {

        }

        @Override
        public void onLaunchURI(@NonNull Naver.LaunchURIDataModel model) {

        }

        /**
         * This only signals that music recognition is expected. No link to the music recognizer
         * contract is made in this type.
         */
        @Override
        public void onExpectRecognizeMusic(@NonNull Naver.ExpectRecognizeMusicDataModel model) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    /**
     * Callbacks receive only the model, not the originating request, unlike the map control view.
     */
    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onLog(@NonNull Naver.LogDataModel model);

        @MainThread
        void onRenderHTML(@NonNull Naver.RenderHTMLDataModel model);

        @MainThread
        void onMoveCardIndex(@NonNull Naver.MoveCardIndexDataModel model);

        @MainThread
        void onLaunchURI(@NonNull Naver.LaunchURIDataModel model);

        @MainThread
        void onExpectRecognizeMusic(@NonNull Naver.ExpectRecognizeMusicDataModel model);

        @MainThread
        void onError(@NonNull Exception exception);
    }
}
