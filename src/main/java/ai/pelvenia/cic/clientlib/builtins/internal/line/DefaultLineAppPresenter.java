package ai.pelvenia.cic.clientlib.builtins.internal.line;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaLineAppManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.LineApp;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

/**
 * Presenter for LineApp messages. Delivers forwarded messages from {@link DefaultLineAppManager} to the end user.
 */
public class DefaultLineAppPresenter extends PelveniaAbstractPresenter<PelveniaLineAppManager.View, DefaultLineAppManager> implements PelveniaLineAppManager.Presenter{
    /**
     * @hide
     * Constructor.
     *
     * @param defaultLineAppManager A reference to {@link DefaultLineAppManager} to subscribe to.
     * @see PelveniaAbstractPresenter#PelveniaAbstractPresenter(PelveniaAbstractPresenterManager)
     */
    public DefaultLineAppPresenter(@NonNull DefaultLineAppManager defaultLineAppManager) {
        super(defaultLineAppManager);
    }

    /**
     * This is only reached from the subscription scheduled by callOnLaunchURI.
     */
    private void dispatchLaunchURI(LineApp.LaunchURIDataModel launchURIDataModel) {
        view.onLaunchURI(launchURIDataModel);
    }

    private void dispatchError(Exception e) {
        view.onError(e);
    }


    /**
     * @hide
     * Calls the end user's implementation of {@link PelveniaLineAppManager.View#onError(Exception)}.
     *
     * @param e The Exception that occurred.
     * @see PelveniaLineAppManager.View#onLaunchURI(LineApp.LaunchURIDataModel)
     */
    public void callOnError(@NonNull Exception e) {
        // Without a view nothing is scheduled, so the error is not kept for a view attached later.
        if (view != null) {
            subscribeOnMainThread(() -> DefaultLineAppPresenter.this.dispatchError(e));
        }
    }

    /**
     * @hide
     * Calls the end user's implementation of {@link PelveniaLineAppManager.View#onLaunchURI(LineApp.LaunchURIDataModel)}.
     *
     * @param launchURIDataModel DataModel containing the message.
     * @see LineApp.LaunchURIDataModel
     */
    void callOnLaunchURI(@NonNull LineApp.LaunchURIDataModel launchURIDataModel) {
        // Unlike callOnError, this is package-private, so only classes in this package, such as
        // DefaultLineAppManager, can call it.
        if (view != null) {
            // The lambda captures the payload and passes it on unchanged when the dispatch runs.
            subscribeOnMainThread(() -> DefaultLineAppPresenter.this.dispatchLaunchURI(launchURIDataModel));
        }
    }

    /**
     * These match DefaultLineAppManager's service type and namespace, the manager this presenter
     * is paired with.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.LineApp;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.LineApp;
    }
}
