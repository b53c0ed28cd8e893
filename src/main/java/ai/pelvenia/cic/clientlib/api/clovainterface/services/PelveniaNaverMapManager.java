/*
 * Declares a manager whose Presenter drives a View with a single error callback, so errors are all
 * it reports, and EmptyView ignores them.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaNaverMapManager<T extends PelveniaNaverMapManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {
    }

    class EmptyView implements View {
        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception exception);
    }
}
