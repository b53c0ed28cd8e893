/*
 * Turns alert lifecycle outcomes into events in the Alerts namespace and sends them through
 * PelveniaEventClient. Each method copies the identifying fields of a directive's data model, type
 * and token, or only the type for clear events, into an event-specific payload and sends it under
 * a fixed event name. Only sendRequestAlertStop passes a callback, so it is the only one whose
 * sending result reaches the caller.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.controller;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.data.models.Alerts;

import androidx.annotation.NonNull;

public class AlertsEventClient {
    private static final String TAG = "Pelvenia.builtin." + AlertsEventClient.class.getSimpleName();

    @NonNull private final PelveniaEventClient pelveniaEventClient;

    public AlertsEventClient(@NonNull PelveniaEventClient pelveniaEventClient) {
        this.pelveniaEventClient = pelveniaEventClient;
    }

    /**
     * Reports that the alert's sound has started, naming it by type and token.
     */
    public void sendAlertStarted(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "AlertStarted",
                new Alerts.AlertStartedDataModel(
                        setAlertDataModel.getType(),
                        setAlertDataModel.getToken()
                )
        );
    }
    /**
     * Reports that a ringing alert has stopped, with the same type and token as its start event.
     */
    public void sendAlertStopped(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "AlertStopped",
                new Alerts.AlertStoppedDataModel(
                        setAlertDataModel.getType(),
                        setAlertDataModel.getToken()
                )
        );
    }

    /**
     * Clear events carry only the type, because a clear directive is identified by type and not by
     * a single token.
     */
    public void sendClearAlertFailed(@NonNull Alerts.ClearAlertDataModel clearAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "ClearAlertFailed",
                new Alerts.ClearAlertFailedDataModel(
                        clearAlertDataModel.getType()
                )
        );
    }

    /**
     * Sent under the event name ClearAlertSucceeded with the type of the cleared alerts.
     */
    public void sendClearAlertSucceed(@NonNull Alerts.ClearAlertDataModel clearAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "ClearAlertSucceeded",
                new Alerts.ClearAlertSucceededDataModel(
                        clearAlertDataModel.getType()
                )
        );
    }

    /**
     * Names the alert that could not be deleted by type and token.
     */
    public void sendDeleteAlertFailed(@NonNull Alerts.DeleteAlertDataModel deleteAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "DeleteAlertFailed",
                new Alerts.DeleteAlertFailedDataModel(
                        deleteAlertDataModel.getType(),
                        deleteAlertDataModel.getToken()
                )
        );
    }

    /**
     * Names the deleted alert by type and token.
     */
    public void sendDeleteAlertSucceeded(@NonNull Alerts.DeleteAlertDataModel deleteAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "DeleteAlertSucceeded",
                new Alerts.DeleteAlertSucceededDataModel(
                        deleteAlertDataModel.getType(),
                        deleteAlertDataModel.getToken()
                )
        );
    }

    /**
     * Asks for the alert to be stopped; the callback receives the outcome of sending this request.
     */
    public void sendRequestAlertStop(@NonNull Alerts.SetAlertDataModel setAlertDataModel, @NonNull PelveniaSendEventCallback pelveniaSendEventCallback) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "RequestAlertStop",
                new Alerts.RequestAlertStopDataModel(setAlertDataModel.getType(), setAlertDataModel.getToken()), pelveniaSendEventCallback);
    }

    /**
     * Confirms that the alert from a set directive was scheduled, by type and token.
     */
    public void sendSetAlertSucceeded(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        pelveniaEventClient.sendRequest(PelveniaNamespace.Alerts, "SetAlertSucceeded",
                new Alerts.SetAlertSucceededDataModel(
                        setAlertDataModel.getType(),
                        setAlertDataModel.getToken()
                )
        );
    }
}
