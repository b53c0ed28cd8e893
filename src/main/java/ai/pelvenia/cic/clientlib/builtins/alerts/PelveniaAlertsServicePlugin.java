/*
 * Routes alert directives to a DefaultAlertsManager according to the header name, passing the
 * request and data through unchanged, and forwards errors to the same manager.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultAlertServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaAlertsServicePlugin extends DefaultAlertServicePlugin {

    @NonNull
    private final DefaultAlertsManager defaultAlertsManager;

    public PelveniaAlertsServicePlugin(@NonNull final DefaultAlertsManager defaultAlertsManager) {
        this.defaultAlertsManager = defaultAlertsManager;
    }

    @Override
    public void run(@NonNull PelveniaRequest pelveniaRequest, @NonNull final PelveniaData pelveniaData) {
        // Matching is exact and case-sensitive; a name outside the five cases, such as
        // "SetAlerts", falls through with no call and no error. SynchronizeAlert goes to
        // setSynchronizeStateData rather than a method of the same name.
        switch (pelveniaData.getHeaderData().getName()) {
            case "SetAlert":
                defaultAlertsManager.setAlert(pelveniaRequest, pelveniaData);
                break;
            case "StopAlert":
                defaultAlertsManager.stopAlert(pelveniaRequest, pelveniaData);
                break;
            case "DeleteAlert":
                defaultAlertsManager.deleteAlert(pelveniaRequest, pelveniaData);
                break;
            case "SynchronizeAlert":
                defaultAlertsManager.setSynchronizeStateData(pelveniaRequest, pelveniaData);
                break;
            case "ClearAlert":
                defaultAlertsManager.clearAlert(pelveniaRequest, pelveniaData);
                break;
        }
    }

    @Override
    public void onError(@NonNull Exception e) {
        defaultAlertsManager.onError(e);
    }
}
