/*
 * Carries errors from DefaultPelveniaAutoManager to a PelveniaAuto view, if one is set.
 * callOnError checks the view and hands dispatchError to subscribeOnMainThread, and dispatchError
 * then calls the view's onError.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovaauto;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaPelveniaAutoManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;

import androidx.annotation.NonNull;

/**
 * Presenter for PelveniaAuto. Its service type and namespace must equal those of
 * DefaultPelveniaAutoManager.
 */
public class DefaultPelveniaAutoPresenter extends PelveniaAbstractPresenter<PelveniaPelveniaAutoManager.View, DefaultPelveniaAutoManager>
        implements PelveniaPelveniaAutoManager.Presenter {
    public DefaultPelveniaAutoPresenter(@NonNull DefaultPelveniaAutoManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.PelveniaAuto;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.PelveniaAuto;
    }

    public void callOnError(@NonNull final Exception e) {
        // A first check here skips scheduling when no view is set at call time.
        if (null != this.view) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    // private methods
    private void dispatchError(final Exception e) {
        // The view is read once into a local and tested again, so the task uses the view present
        // when it runs, and does nothing if none is set by then.
        PelveniaPelveniaAutoManager.View currentView = this.view;
        if (null != currentView) {
            currentView.onError(e);
        }
    }
}
