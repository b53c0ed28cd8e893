/*
 * Sends InteractionModel events to every presenter in presenterList, a list held by the base
 * manager class. instantiatePresenter builds a DefaultInteractionModelPresenter bound to this
 * manager. expectDialogRequest and onError each loop over presenterList and call the matching
 * callOn method on each presenter, and that method drops the event if its presenter has no view
 * attached.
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

public class DefaultInteractionModelManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultInteractionModelPresenter> implements PelveniaInteractionModelManager<DefaultInteractionModelPresenter> {

    @NonNull
    @Override
    protected DefaultInteractionModelPresenter instantiatePresenter() {
        return new DefaultInteractionModelPresenter(this);
    }

    public void expectDialogRequest(@NonNull PelveniaRequest request, @NonNull InteractionModel.ExpectDialogRequestDataModel payload) {
        // An empty presenterList means the directive reaches no one, and no error is raised.
        for (DefaultInteractionModelPresenter presenter : presenterList) {
            presenter.callOnExpectDialogRequest(request, payload);
        }
    }

    public void onError(@NonNull final Exception exception) {
        for (DefaultInteractionModelPresenter presenter : presenterList) {
            // callOnError is package-private on the presenter, and this manager can call it only
            // because both classes share a package.
            presenter.callOnError(exception);
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.InteractionModel;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.InteractionModel;
    }
}
