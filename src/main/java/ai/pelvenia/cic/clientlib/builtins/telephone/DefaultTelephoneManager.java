/*
 * Fans telephone events out to every registered presenter. Each public method walks the inherited
 * presenterList in order and hands the same data model to that presenter's matching
 * package-private callOn method, which passes it on to the presenter's view. Presenters come from
 * instantiatePresenter, each bound to this manager. The namespace and service type reported here
 * are the same ones the presenter reports. The manager keeps no state of its own beyond that list,
 * so an empty list turns every call into a no-op.
 */
package ai.pelvenia.cic.clientlib.builtins.telephone;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaTelephoneManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Telephone;

import androidx.annotation.NonNull;

/**
 * <h1>Telephone manager implementation</h1>
 */
public class DefaultTelephoneManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultTelephonePresenter> implements PelveniaTelephoneManager<DefaultTelephonePresenter> {

    /**
     * Identifies the Telephone namespace; DefaultTelephonePresenter.getNamespace returns the same
     * value, so manager and presenter agree.
     */
    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Telephone;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Telephone;
    }

    /**
     * Each dispatch method below follows this pattern: one loop, one call per list entry, no
     * return value and no filtering. They differ only in the data model type and the presenter
     * method they call. An entry present twice in the list receives the event twice.
     */
    public void requestCall(@NonNull Telephone.RequestCallDataModel requestCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnRequestCall(requestCallDataModel);
        }
    }

    public void makeCall(@NonNull Telephone.MakeCallDataModel makeCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnMakeCall(makeCallDataModel);
        }
    }

    public void cancelMakeCall(@NonNull Telephone.CancelMakeCallDataModel cancelMakeCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnCancelMakeCall(cancelMakeCallDataModel);
        }
    }

    public void acceptCall(@NonNull Telephone.AcceptCallDataModel acceptCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnAcceptCall(acceptCallDataModel);
        }
    }

    public void cancelCall(@NonNull Telephone.CancelCallDataModel cancelCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnCancelCall(cancelCallDataModel);
        }
    }

    public void reportIncomingCall(@NonNull Telephone.ReportIncomingCallDataModel reportIncomingCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnReportIncomingCall(reportIncomingCallDataModel);
        }
    }

    public void reportMissedCall(@NonNull Telephone.ReportMissedCallDataModel reportMissedCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnReportMissedCall(reportMissedCallDataModel);
        }
    }

    public void showMissedCall(@NonNull Telephone.ShowMissedCallDataModel showMissedCallDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnShowMissedCall(showMissedCallDataModel);
        }
    }

    public void requestMessage(@NonNull Telephone.RequestMessageDataModel requestMessageDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnRequestMessage(requestMessageDataModel);
        }
    }

    public void sendMessage(@NonNull Telephone.SendMessageDataModel sendMessageDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnSendMessage(sendMessageDataModel);
        }
    }

    public void cancelSendMessage(@NonNull Telephone.CancelSendMessageDataModel cancelSendMessageDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnCancelSendMessage(cancelSendMessageDataModel);
        }
    }

    public void showMessage(@NonNull Telephone.ShowMessageDataModel showMessageDataModel) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnShowMessage(showMessageDataModel);
        }
    }

    /**
     * Errors take the same route as events, so the exception passed in from
     * PelveniaTelephoneServicePlugin.onError is offered to every presenter in the list.
     */
    public void onError(@NonNull Exception exception) {
        for (DefaultTelephonePresenter presenter : presenterList) {
            presenter.callOnError(exception);
        }
    }

    /**
     * Binds each new presenter to this manager through its constructor, which passes the manager
     * on to the base presenter.
     */
    @Override
    @NonNull
    protected DefaultTelephonePresenter instantiatePresenter() {
        return new DefaultTelephonePresenter(this);
    }

}
