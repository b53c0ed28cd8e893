/*
 * Passes alert changes from DefaultAlertsManager to an attached view and passes a view's finish
 * request back to the manager. Each callOn method does nothing while no view is attached, and
 * otherwise posts the matching view callback to the main thread. Attaching a view replays the
 * manager's current alert table as added events, so a late view still sees alerts set before it
 * attached.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaAlertsManager;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertDataInfo;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Alerts;

import androidx.annotation.NonNull;

/**
 * Alerts 에 관한 View Event 를 전달 하기 위한 Presenter class
 */
public class DefaultAlertsPresenter extends PelveniaAbstractPresenter<PelveniaAlertsManager.View, DefaultAlertsManager> implements PelveniaAlertsManager.Presenter {

    public DefaultAlertsPresenter(@NonNull DefaultAlertsManager presenterManager) {
        super(presenterManager);
    }

    /**
     * Replays every entry in the manager's pendingAlertMap as an added event, activated or not; a
     * view attached after stop() gets none, since stop() empties that map.
     */
    @Override
    public void attachView(@NonNull PelveniaAlertsManager.View view) {
        super.attachView(view);
        for (AlertDataInfo alertDataInfo : presenterManager.pendingAlertMap.values()) {
            callOnAlertAdded(alertDataInfo.getSetAlertDataModel());
        }
    }

    /**
     * Each callOn method checks for a view when it is called; the notify method it posts runs
     * later on the main thread.
     */
    void callOnAlertAdded(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertAdded(setAlertDataModel));
        }
    }

    void callOnAlertClear(@NonNull Alerts.ClearAlertDataModel clearAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertClear(clearAlertDataModel));
        }
    }

    void callOnAlertDeleted(@NonNull Alerts.DeleteAlertDataModel deleteAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertDeleted(deleteAlertDataModel));
        }
    }

    void callOnAlertSoundStarted(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertSoundStarted(setAlertDataModel));
        }
    }

    void callOnAlertSoundStopped(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertSoundStopped(setAlertDataModel));
        }
    }

    void callOnAlertStopped(@NonNull Alerts.StopAlertDataModel stopAlertDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyAlertStopped(stopAlertDataModel));
        }
    }

    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyError(e));
        }
    }

    /**
     * Finishing from the view follows the same path as the manager's own finish: the auto-stop
     * alarm is cancelled and a stop is requested.
     */
    @Override
    public void finishAlert(@NonNull String token) {
        presenterManager.finishAlert(token);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Alerts;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Alerts;
    }

    /**
     * The notify methods run on the main thread through subscribeOnMainThread and call the view
     * field as it is when they run.
     */
    private void notifyError(Exception e) {
        view.onError(e);
    }

    private void notifyAlertAdded(Alerts.SetAlertDataModel setAlertDataModel) {
        view.onAlertAdded(setAlertDataModel);
    }

    private void notifyAlertStopped(Alerts.StopAlertDataModel stopAlertDataModel) {
        view.onAlertStopped(stopAlertDataModel);
    }

    private void notifyAlertSoundStarted(Alerts.SetAlertDataModel setAlertDataModel) {
        view.onAlertSoundStarted(setAlertDataModel);
    }

    private void notifyAlertSoundStopped(Alerts.SetAlertDataModel setAlertDataModel) {
        view.onAlertSoundStopped(setAlertDataModel);
    }

    private void notifyAlertDeleted(Alerts.DeleteAlertDataModel deleteAlertDataModel) {
        view.onAlertDeleted(deleteAlertDataModel);
    }

    private void notifyAlertClear(Alerts.ClearAlertDataModel clearAlertDataModel) {
        view.onAlertClear(clearAlertDataModel);
    }
}
