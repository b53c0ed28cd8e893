/*
 * Passes telephone events from DefaultTelephoneManager on to a single
 * PelveniaTelephoneManager.View. Each package-private callOn method checks the inherited view
 * field. Only when a view is set does it hand subscribeOnMainThread a lambda that calls its
 * private deliver counterpart, and the deliver method calls the matching view callback with the
 * unchanged data model. When no view is set, the event is dropped rather than queued, so a view
 * attached later never sees it.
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
 * <h1>Telephone Presenter implementation</h1>
 */
public class DefaultTelephonePresenter extends PelveniaAbstractPresenter<PelveniaTelephoneManager.View, DefaultTelephoneManager> implements PelveniaTelephoneManager.Presenter {

    /**
     * Matches DefaultTelephoneManager, which reports the same Telephone service type and
     * namespace.
     */
    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Telephone;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Telephone;
    }

    /**
     * <h1>Instantiate</h1>
     * @param manager Telephone manager
     */
    public DefaultTelephonePresenter(@NonNull DefaultTelephoneManager manager) {
        // The base class receives the manager; DefaultTelephoneManager.instantiatePresenter is the
        // caller that passes itself here.
        super(manager);
    }

    /* package */ void callOnRequestCall(@NonNull Telephone.RequestCallDataModel requestCallDataModel) {
        // The check runs when the event arrives, on the caller's thread. The lambda captures only
        // the data model, so the view field is read again when deliverRequestCall runs.
        if (view != null) {
            subscribeOnMainThread(() -> deliverRequestCall(requestCallDataModel));
        }
    }

    private void deliverRequestCall(Telephone.RequestCallDataModel requestCallDataModel) {
        // Reads the view field at delivery time, so the call goes to the view set at that moment,
        // not necessarily the one seen by the check in callOnRequestCall.
        view.onRequestCall(requestCallDataModel);
    }

    /* package */ void callOnMakeCall(@NonNull Telephone.MakeCallDataModel makeCallDataModel) {
        // Same pattern as callOnRequestCall: one lambda per event is handed to
        // subscribeOnMainThread, each carrying its own data model.
        if (view != null) {
            subscribeOnMainThread(() -> deliverMakeCall(makeCallDataModel));
        }
    }

    private void deliverMakeCall(Telephone.MakeCallDataModel makeCallDataModel) {
        view.onMakeCall(makeCallDataModel);
    }

    /* package */ void callOnCancelMakeCall(@NonNull Telephone.CancelMakeCallDataModel cancelMakeCallDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverCancelMakeCall(cancelMakeCallDataModel));
        }
    }

    private void deliverCancelMakeCall(Telephone.CancelMakeCallDataModel cancelMakeCallDataModel) {
        view.onCancelMakeCall(cancelMakeCallDataModel);
    }

    /* package */ void callOnAcceptCall(@NonNull Telephone.AcceptCallDataModel acceptCallDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverAcceptCall(acceptCallDataModel));
        }
    }

    private void deliverAcceptCall(Telephone.AcceptCallDataModel acceptCallDataModel) {
        view.onAcceptCall(acceptCallDataModel);
    }

    /* package */ void callOnCancelCall(@NonNull Telephone.CancelCallDataModel cancelCallDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverCancelCall(cancelCallDataModel));
        }
    }

    private void deliverCancelCall(Telephone.CancelCallDataModel cancelCallDataModel) {
        view.onCancelCall(cancelCallDataModel);
    }

    /* package */ void callOnReportIncomingCall(@NonNull Telephone.ReportIncomingCallDataModel reportIncomingCallDataModel) {
        // Incoming and missed call reports reach the view the same way as user requests; the
        // presenter does not tell them apart.
        if (view != null) {
            subscribeOnMainThread(() -> deliverReportIncomingCall(reportIncomingCallDataModel));
        }
    }

    private void deliverReportIncomingCall(Telephone.ReportIncomingCallDataModel reportIncomingCallDataModel) {
        view.onReportIncomingCall(reportIncomingCallDataModel);
    }

    /* package */ void callOnReportMissedCall(@NonNull Telephone.ReportMissedCallDataModel reportMissedCallDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverReportMissedCall(reportMissedCallDataModel));
        }
    }

    private void deliverReportMissedCall(Telephone.ReportMissedCallDataModel reportMissedCallDataModel) {
        view.onReportMissedCall(reportMissedCallDataModel);
    }

    /* package */ void callOnShowMissedCall(@NonNull Telephone.ShowMissedCallDataModel showMissedCallDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverShowMissedCall(showMissedCallDataModel));
        }
    }

    private void deliverShowMissedCall(Telephone.ShowMissedCallDataModel showMissedCallDataModel) {
        view.onShowMissedCall(showMissedCallDataModel);
    }

    /* package */ void callOnRequestMessage(@NonNull Telephone.RequestMessageDataModel requestMessageDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverRequestMessage(requestMessageDataModel));
        }
    }

    private void deliverRequestMessage(Telephone.RequestMessageDataModel requestMessageDataModel) {
        view.onRequestMessage(requestMessageDataModel);
    }

    /* package */ void callOnSendMessage(@NonNull Telephone.SendMessageDataModel sendMessageDataModel) {
        // Message events use the same null check and deferred delivery as call events.
        if (view != null) {
            subscribeOnMainThread(() -> deliverSendMessage(sendMessageDataModel));
        }
    }

    private void deliverSendMessage(Telephone.SendMessageDataModel sendMessageDataModel) {
        view.onSendMessage(sendMessageDataModel);
    }

    /* package */ void callOnCancelSendMessage(@NonNull Telephone.CancelSendMessageDataModel cancelSendMessageDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverCancelSendMessage(cancelSendMessageDataModel));
        }
    }

    private void deliverCancelSendMessage(Telephone.CancelSendMessageDataModel cancelSendMessageDataModel) {
        view.onCancelSendMessage(cancelSendMessageDataModel);
    }

    /* package */ void callOnShowMessage(@NonNull Telephone.ShowMessageDataModel showMessageDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> deliverShowMessage(showMessageDataModel));
        }
    }

    private void deliverShowMessage(Telephone.ShowMessageDataModel showMessageDataModel) {
        view.onShowMessage(showMessageDataModel);
    }

    /* package */ void callOnError(@NonNull Exception exception) {
        // Errors from the plugin follow the same path, so an exception arriving while no view is
        // attached is dropped without notice.
        if (view != null) {
            subscribeOnMainThread(() -> deliverError(exception));
        }
    }

    /**
     * The exception is passed to the view as given, without wrapping.
     */
    private void deliverError(Exception exception) {
        view.onError(exception);
    }
}
