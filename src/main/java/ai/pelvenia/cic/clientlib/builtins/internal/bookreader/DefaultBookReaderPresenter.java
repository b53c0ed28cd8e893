/*
 * Presenter for the BookReader service that forwards errors to its attached view. The presence of
 * a view is checked twice: once before the work is scheduled through subscribeOnMainThread, and
 * again when the work runs.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.bookreader;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaBookReaderManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultBookReaderPresenter extends PelveniaAbstractPresenter<PelveniaBookReaderManager.View, DefaultBookReaderManager>
        implements PelveniaBookReaderManager.Presenter {
    public DefaultBookReaderPresenter(@NonNull DefaultBookReaderManager manager) {
        super(manager);
    }

    private void dispatchError(final Exception e) {
        // The view is read into a local and checked again because it may have been detached
        // between scheduling and running.
        final PelveniaBookReaderManager.View view = this.view;
        if (view != null) {
            view.onError(e);
        }
    }

    public void callOnError(@NonNull final Exception e) {
        // Without a view nothing is scheduled, so an error reported while no view is attached is
        // lost, not queued.
        if (this.view != null) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.BookReader;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.BookReader;
    }
}
