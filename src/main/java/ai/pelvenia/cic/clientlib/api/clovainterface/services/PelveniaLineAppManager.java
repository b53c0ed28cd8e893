package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.LineApp;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * T is bound to this file's Presenter, which is a PelveniaPresenter<View>, so presenters from this
 * manager drive only the View below.
 */
public interface PelveniaLineAppManager<T extends PelveniaLineAppManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {}

    /**
     * No-op View. A method added to View needs a stub here too, because EmptyView is concrete.
     */
    class EmptyView implements View {
        @Override
        public void onLaunchURI(@NonNull LineApp.LaunchURIDataModel model) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onLaunchURI(@NonNull LineApp.LaunchURIDataModel model);

        @MainThread
        void onError(@NonNull Exception exception);
    }
}
