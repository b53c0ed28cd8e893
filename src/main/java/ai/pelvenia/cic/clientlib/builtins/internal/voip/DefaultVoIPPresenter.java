/*
 * Relays VoIP directives from DefaultVoIPManager to a single view on the main thread. Each callOn
 * method may run on any thread: it returns at once when no view is attached, otherwise it
 * schedules the matching private dispatch method through subscribeOnMainThread. That dispatch then
 * calls the one view callback with the same data model. The view and the scheduling helper come
 * from the base presenter, so attaching a view there is what enables delivery.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.voip;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaVoIPManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.VOIP;
import ai.pelvenia.cic.clientlib.internal.api.clovainterface.PelveniaPrivateServiceType;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public class DefaultVoIPPresenter
    extends PelveniaAbstractPresenter<PelveniaVoIPManager.View, DefaultVoIPManager>
    implements PelveniaVoIPManager.Presenter {

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.VoIP;
    }

    /**
     * Hands the owning manager to the base presenter; DefaultVoIPManager.instantiatePresenter is
     * the caller shown in this code.
     */
    public DefaultVoIPPresenter(@NonNull final DefaultVoIPManager abstractManager) {
        super(abstractManager);
    }

    @MainThread
    private void dispatchAcceptCall(VOIP.AcceptCallDataModel dataModel) {
        // Runs from the scheduled task, so view is read here at delivery time, not when the event
        // was queued.
        view.onAcceptCall(dataModel);
    }

    @MainThread
    private void dispatchCancelCall(VOIP.CancelCallDataModel dataModel) {
        view.onCancelCall(dataModel);
    }

    @MainThread
    private void dispatchError(Exception e) {
        view.onError(e);
    }

    @MainThread
    private void dispatchExpectReportAvailability(VOIP.ExpectReportAvailabilityDataModel dataModel) {
        view.onExpectReportAvailability(dataModel);
    }

    @MainThread
    private void dispatchIgnoreCall(VOIP.IgnoreCallDataModel dataModel) {
        view.onIgnoreCall(dataModel);
    }

    @MainThread
    private void dispatchMakeCall(VOIP.MakeCallDataModel dataModel) {
        view.onMakeCall(dataModel);
    }

    @MainThread
    private void dispatchNotifyCancelCall(VOIP.NotifyCancelCallDataModel dataModel) {
        view.onNotifyCancelCall(dataModel);
    }

    @MainThread
    private void dispatchNotifyIncomingCall(VOIP.NotifyIncomingCallDataModel dataModel) {
        view.onNotifyIncomingCall(dataModel);
    }

    @AnyThread
    void callOnAcceptCall(@NonNull final VOIP.AcceptCallDataModel dataModel) {
        // The null check happens on the caller's thread before anything is scheduled, so events
        // arriving while no view is attached are dropped, not kept for a later view.
        if (view == null) {
            return;
        }
        // The lambda captures the data model, and the same object reference is what the view
        // receives.
        subscribeOnMainThread(() -> dispatchAcceptCall(dataModel));
    }

    @AnyThread
    void callOnCancelCall(@NonNull final VOIP.CancelCallDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchCancelCall(dataModel));
    }

    @AnyThread
    public void callOnError(@NonNull final Exception e) {
        if (view == null) {
            return;
        }
        // Errors take the same path as directives, so the view's onError also runs on the main
        // thread.
        subscribeOnMainThread(() -> dispatchError(e));
    }

    @AnyThread
    void callOnExpectReportAvailability(@NonNull final VOIP.ExpectReportAvailabilityDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchExpectReportAvailability(dataModel));
    }

    @AnyThread
    public void callOnIgnoreCall(@NonNull final VOIP.IgnoreCallDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchIgnoreCall(dataModel));
    }

    @AnyThread
    public void callOnMakeCall(@NonNull final VOIP.MakeCallDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchMakeCall(dataModel));
    }

    @AnyThread
    void callOnNotifyCancelCall(@NonNull final VOIP.NotifyCancelCallDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchNotifyCancelCall(dataModel));
    }

    @AnyThread
    void callOnNotifyIncomingCall(@NonNull final VOIP.NotifyIncomingCallDataModel dataModel) {
        if (view == null) {
            return;
        }
        subscribeOnMainThread(() -> dispatchNotifyIncomingCall(dataModel));
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPrivateServiceType.VoIP;
    }
}
