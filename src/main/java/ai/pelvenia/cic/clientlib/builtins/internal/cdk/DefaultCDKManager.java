/*
 * Manages the CDK presenters and fans each call out to every presenter in the inherited presenter
 * list. The service plugin calls these methods, one per directive kind plus errors. Each presenter
 * then decides whether to forward the call based on its view.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.cdk;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaCDKManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.CDK;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultCDKManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultCDKPresenter>
        implements PelveniaCDKManager<DefaultCDKPresenter> {

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.CDK;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.CDK;
    }

    @NonNull
    @Override
    protected DefaultCDKPresenter instantiatePresenter() {
        return new DefaultCDKPresenter(this);
    }

    /**
     * Every presenter receives the same exception instance; with an empty presenter list the error
     * goes nowhere.
     */
    public void onError(@NonNull Exception e) {
        for (DefaultCDKPresenter presenter : this.presenterList) {
            presenter.callOnError(e);
        }
    }

    /**
     * The same data model object is passed to all presenters, so a view that modifies it affects
     * the views that receive it later.
     */
    public void requestAction(@NonNull CDK.RequestActionDataModel requestActionDataModel) {
        for (DefaultCDKPresenter presenter : this.presenterList) {
            presenter.callOnRequestAction(requestActionDataModel);
        }
    }

    /**
     * Fans out like requestAction; presenters without a view drop the call.
     */
    public void requestRenderAction(@NonNull CDK.RequestRenderActionDataModel requestRenderActionDataModel) {
        for (DefaultCDKPresenter presenter : this.presenterList) {
            presenter.callOnRequestRenderAction(requestRenderActionDataModel);
        }
    }

    /**
     * Delivers the message to every presenter; the order follows the presenter list.
     */
    public void handleMessage(@NonNull CDK.HandleMessageDataModel handleMessageDataModel) {
        for (DefaultCDKPresenter presenter : this.presenterList) {
            presenter.callOnHandleMessage(handleMessageDataModel);
        }
    }
}
