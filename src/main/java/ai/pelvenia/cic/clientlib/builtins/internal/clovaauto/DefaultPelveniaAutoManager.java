/*
 * Holds the PelveniaAuto presenters, built by instantiatePresenter and kept in the base class's
 * presenterList, and passes errors to them.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.clovaauto;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaPelveniaAutoManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;

import androidx.annotation.NonNull;

/**
 * Manager for PelveniaAuto. It reports a public service type, unlike PelveniaApp, and its only broadcast
 * is onError.
 */
public class DefaultPelveniaAutoManager
        extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultPelveniaAutoPresenter>
        implements PelveniaPelveniaAutoManager<DefaultPelveniaAutoPresenter> {
    @NonNull
    @Override
    protected DefaultPelveniaAutoPresenter instantiatePresenter() {
        // Each new presenter is bound to this manager, whose onError will reach it.
        return new DefaultPelveniaAutoPresenter(this);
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

    /**
     * Called from PelveniaPelveniaAutoServicePlugin.onError; each presenter in presenterList gets
     * the same Exception, and an empty list means the error goes nowhere.
     */
    public void onError(@NonNull final Exception error) {
        for (final DefaultPelveniaAutoPresenter presenter : presenterList) {
            presenter.callOnError(error);
        }
    }
}
