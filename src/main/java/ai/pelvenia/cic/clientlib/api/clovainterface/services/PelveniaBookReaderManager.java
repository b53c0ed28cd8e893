package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Error-only service. Its View has no callback beyond onError, and its Presenter adds nothing to
 * PelveniaPresenter.
 */
public interface PelveniaBookReaderManager<T extends PelveniaBookReaderManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {

    /**
     * No-op view for callers that ignore errors.
     */
    class EmptyView implements View {

        @Override
        public void onError(@NonNull Exception e) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception e);
    }

    interface Presenter extends PelveniaPresenter<View> { }
}
