/*
 * Presenter for the CDK service that relays four kinds of calls from the manager to its view:
 * handle-message, request-action, request-render-action and error. Each package-private call*
 * method checks for a view and then defers the matching dispatch* method through
 * subscribeOnMainThread.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.cdk;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaCDKManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.CDK;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.NonNull;

public class DefaultCDKPresenter extends PelveniaAbstractPresenter<PelveniaCDKManager.View, DefaultCDKManager>
        implements PelveniaCDKManager.Presenter {
    public DefaultCDKPresenter(@NonNull DefaultCDKManager manager) {
        super(manager);
    }

    /**
     * The dispatch methods call the view without checking it again, so they rely on the view still
     * being set when the deferred task runs.
     */
    private void dispatchHandleMessage(final CDK.HandleMessageDataModel dataModel) {
        this.view.onHandleMessage(dataModel);
    }

    private void dispatchRequestAction(final CDK.RequestActionDataModel dataModel) {
        this.view.onRequestAction(dataModel);
    }

    private void dispatchRequestRenderAction(final CDK.RequestRenderActionDataModel dataModel) {
        this.view.onRequestRenderAction(dataModel);
    }

    private void dispatchError(final Exception e) {
        this.view.onError(e);
    }

    /**
     * Without an attached view the error is dropped rather than kept for a later view.
     */
    void callOnError(@NonNull final Exception e) {
        if (this.view != null) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    /**
     * Despite the parameter name, the argument is a HandleMessageDataModel and is passed to
     * onHandleMessage.
     */
    void callOnHandleMessage(@NonNull final CDK.HandleMessageDataModel requestActionDataModel) {
        if (this.view != null) {
            subscribeOnMainThread(() -> dispatchHandleMessage(requestActionDataModel));
        }
    }

    /**
     * The check happens only at scheduling time, so a view detached before the task runs still
     * receives the call.
     */
    void callOnRequestAction(@NonNull final CDK.RequestActionDataModel requestActionDataModel) {
        if (this.view != null) {
            subscribeOnMainThread(() -> dispatchRequestAction(requestActionDataModel));
        }
    }

    /**
     * Follows the same check-then-defer pattern as the other call* methods, targeting
     * onRequestRenderAction.
     */
    void callOnRequestRenderAction(@NonNull final CDK.RequestRenderActionDataModel requestRenderActionDataModel) {
        if (this.view != null) {
            subscribeOnMainThread(() -> dispatchRequestRenderAction(requestRenderActionDataModel));
        }
    }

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
}
