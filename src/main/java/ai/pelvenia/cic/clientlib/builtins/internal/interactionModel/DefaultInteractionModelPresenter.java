/*
 * Delivers InteractionModel events from DefaultInteractionModelManager to this presenter's View:
 * ExpectDialogRequest directives and errors. The constructor hands the manager to
 * PelveniaAbstractPresenter, which holds the view field. Each dispatch method reads view again
 * when its scheduled lambda runs.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.interactionModel;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.InteractionModel;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;
import ai.pelvenia.cic.clientlib.internal.api.services.PelveniaInteractionModelManager;

import androidx.annotation.NonNull;

/**
 * This follows the same pattern as DefaultPelveniaHomePresenter: callOn checks for an attached view,
 * then hands the dispatch to subscribeOnMainThread. Without a view, the event is discarded.
 */
public class DefaultInteractionModelPresenter extends PelveniaAbstractPresenter<PelveniaInteractionModelManager.View, DefaultInteractionModelManager> implements PelveniaInteractionModelManager.Presenter {

    /**
     * The manager is passed to the base class, and this class declares no fields of its own.
     */
    public DefaultInteractionModelPresenter(@NonNull DefaultInteractionModelManager defaultInteractionModelManager) {
        super(defaultInteractionModelManager);
    }

    /**
     * This is reached only from the lambda in callOnError, after the view check. It does no null
     * check of its own.
     */
    private void dispatchError(@NonNull final Exception exception) {
        view.onError(exception);
    }

    /**
     * This is package-private, so only code in this package, such as
     * DefaultInteractionModelManager.onError, can report errors here.
     */
    void callOnError(@NonNull final Exception exception) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(exception));
        }
    }

    /**
     * This is reached only from the lambda in callOnExpectDialogRequest, after the view check.
     * Request and payload go to the View unchanged.
     */
    private void dispatchExpectDialogRequest(PelveniaRequest request, InteractionModel.ExpectDialogRequestDataModel payload) {
        view.onExpectDialogRequest(request, payload);
    }

    public void callOnExpectDialogRequest(@NonNull PelveniaRequest request, @NonNull InteractionModel.ExpectDialogRequestDataModel payload) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchExpectDialogRequest(request, payload));
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        // Both getters return InteractionModel constants, the service type from the private set
        // and the namespace from the public one.
        return PelveniaPrivateServiceType.InteractionModel;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.InteractionModel;
    }
}
