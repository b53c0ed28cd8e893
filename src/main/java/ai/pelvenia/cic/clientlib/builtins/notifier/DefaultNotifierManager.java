/*
 * Keeps the notifier presenters and fans each notifier event out to them.
 * PelveniaNotifierServicePlugin forwards the Notify, SetIndicator and ClearIndicator payloads
 * here, along with errors raised while processing a directive. Each public method loops over
 * presenterList and calls the matching callOn method on every presenter, which then queues the
 * view callback. When no presenters are registered, every event is dropped without effect.
 */
package ai.pelvenia.cic.clientlib.builtins.notifier;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaNotifierManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Notifier;

import androidx.annotation.NonNull;

/**
 * Default {@link PelveniaNotifierManager} implementation.
 */
public class DefaultNotifierManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultNotifierPresenter> implements PelveniaNotifierManager<DefaultNotifierPresenter> {
    /**
     * Each new presenter receives this manager through its constructor.
     */
    @Override
    @NonNull
    protected DefaultNotifierPresenter instantiatePresenter() {
        return new DefaultNotifierPresenter(this);
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Notifier;
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Notifier;
    }

    public void onError(@NonNull Exception e) {
        // Presenters are visited in list order, and a presenter with no view attached ignores the
        // event.
        for (DefaultNotifierPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    public void setIndicator(@NonNull Notifier.SetIndicatorDataModel data) {
        for (DefaultNotifierPresenter presenter : presenterList) {
            presenter.callOnSetIndicator(data);
        }
    }

    public void clearIndicator(@NonNull Notifier.ClearIndicatorDataModel data) {
        for (DefaultNotifierPresenter presenter : presenterList) {
            presenter.callOnClearIndicator(data);
        }
    }

    public void notify(@NonNull Notifier.NotifyDataModel data) {
        for (DefaultNotifierPresenter presenter : presenterList) {
            presenter.callOnNotify(data);
        }
    }
}
