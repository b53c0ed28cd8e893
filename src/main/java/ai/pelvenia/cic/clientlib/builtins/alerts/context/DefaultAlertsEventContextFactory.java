/*
 * Supplies the alerts state to the event context: each call to createContextData reads the set
 * alerts and the currently ringing alerts from the shared DefaultAlertsManager and wraps them
 * under a header built from the Alerts namespace and the name AlertsState.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.builtins.alerts.DefaultAlertsManager;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class DefaultAlertsEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {

    @NonNull
    private final DefaultAlertsManager defaultAlertsManager;

    public DefaultAlertsEventContextFactory(@NonNull DefaultAlertsManager defaultAlertsManager) {
        this.defaultAlertsManager = defaultAlertsManager;
    }

    @NonNull
    @Override
    public String getNameSpace() {
        return Alerts.NameSpace;
    }

    @NonNull
    @Override
    public String getName() {
        return "AlertsState";
    }

    @Nullable
    @Override
    public ContextDataModel<Alerts.AlertsStateDataModel> createContextData() {

        // Both lists are fetched again on every call, so the context shows the manager's state at
        // the moment the event is built, not a copy kept from an earlier call.
        List currentSetAlerts = defaultAlertsManager.getAllAlerts();
        List currentAlertingAlerts = defaultAlertsManager.getActiveAlerts();

        return new ContextDataModel<>(
                new ContextHeaderDataModel(getNameSpace(), getName()),
                new Alerts.AlertsStateDataModel(currentSetAlerts, currentAlertingAlerts)
        );
    }
}
