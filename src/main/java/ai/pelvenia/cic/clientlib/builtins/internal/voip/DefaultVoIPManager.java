/*
 * Fans each VoIP directive and error out to every presenter the manager holds, with one loop per
 * directive type. The presenterList comes from the base manager, and instantiatePresenter creates
 * presenters bound back to this manager. Each presenter then checks for a view and moves delivery
 * to the main thread itself, so these methods can be called from any thread and return without
 * waiting for the views.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.voip;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaVoIPManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.VOIP;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

public class DefaultVoIPManager
    extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultVoIPPresenter>
    implements PelveniaVoIPManager<DefaultVoIPPresenter> {

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.VoIP;
    }

    public DefaultVoIPManager() {
    }

    @AnyThread
    public void acceptCall(@NonNull final VOIP.AcceptCallDataModel dataModel) {
        // Presenters are visited in list order; with an empty list the directive is dropped
        // without notice, and the same holds for every loop below.
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnAcceptCall(dataModel);
        }
    }

    @AnyThread
    public void cancelCall(@NonNull final VOIP.CancelCallDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnCancelCall(dataModel);
        }
    }

    @AnyThread
    public void expectReportAvailability(@NonNull final VOIP.ExpectReportAvailabilityDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnExpectReportAvailability(dataModel);
        }
    }

    @AnyThread
    public void ignoreCall(@NonNull final VOIP.IgnoreCallDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnIgnoreCall(dataModel);
        }
    }

    @AnyThread
    public void makeCall(@NonNull final VOIP.MakeCallDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnMakeCall(dataModel);
        }
    }

    @AnyThread
    public void notifyCancelCall(@NonNull final VOIP.NotifyCancelCallDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnNotifyCancelCall(dataModel);
        }
    }

    @AnyThread
    public void notifyIncomingCall(@NonNull final VOIP.NotifyIncomingCallDataModel dataModel) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnNotifyIncomingCall(dataModel);
        }
    }

    /**
     * Called by the service plugin's onError, so a plugin failure reaches each presenter's view as
     * onError.
     */
    @AnyThread
    public void onError(@NonNull final Exception e) {
        for (DefaultVoIPPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    @NonNull
    @Override
    protected DefaultVoIPPresenter instantiatePresenter() {
        return new DefaultVoIPPresenter(this);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.VoIP;
    }
}
