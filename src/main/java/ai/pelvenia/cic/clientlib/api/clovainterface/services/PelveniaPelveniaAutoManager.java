/*
 * Declares an error-only service: its View has just onError, EmptyView ignores it, and the
 * Presenter adds nothing to PelveniaPresenter<View>.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaPelveniaAutoManager<T extends PelveniaPelveniaAutoManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * A default View for callers that ignore errors.
     */
    class EmptyView implements View {
        @Override public void onError(@NonNull Exception e) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception e);
    }

    interface Presenter extends PelveniaPresenter<View> { }
}
