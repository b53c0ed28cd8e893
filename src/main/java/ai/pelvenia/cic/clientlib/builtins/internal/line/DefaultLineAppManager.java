package ai.pelvenia.cic.clientlib.builtins.internal.line;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaLineAppManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.LineApp;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

/**
 * Manager for LineApp messages. This is subscribed to by {@link DefaultLineAppPresenter}
 */
public class DefaultLineAppManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultLineAppPresenter> implements PelveniaLineAppManager<DefaultLineAppPresenter>{
    /**
     * LineApp reports a private service type, while LineMusic and MapControl report public ones.
     */
    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.LineApp;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.LineApp;
    }

    /**
     * Each presenter is built with this manager so that it can subscribe to it.
     */
    @Override
    @NonNull
    protected DefaultLineAppPresenter instantiatePresenter() {
        return new DefaultLineAppPresenter(this);
    }

    /**
     * @hide
     * <p>
     * Forwards the message to a method in {@link DefaultLineAppPresenter} for delivery to the end user.
     *
     * @param launchURIDataModel DataModel containing a LaunchURI message
     * @see LineApp.LaunchURIDataModel
     * @see #onError(Exception)
     */
    public void launchURI(@NonNull LineApp.LaunchURIDataModel launchURIDataModel) {
        // Every presenter in presenterList gets the message, in list order, and an empty list
        // means the message goes nowhere. Presenters without a view skip it themselves.
        for (DefaultLineAppPresenter presenter : presenterList) {
            presenter.callOnLaunchURI(launchURIDataModel);
        }
    }

    /**
     * @hide
     * Called when an error occurs.
     *
     * @param e The Exception that occurred.
     * @see #launchURI(LineApp.LaunchURIDataModel)
     */
    public void onError(@NonNull Exception e) {
        // This uses the same fan-out as launchURI, so each attached view sees the error once per
        // call.
        for (DefaultLineAppPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

}
