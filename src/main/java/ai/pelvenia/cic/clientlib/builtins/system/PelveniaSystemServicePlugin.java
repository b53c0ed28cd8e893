/*
 * Handles System directives. run reads the directive name from the header and, for the six names
 * it recognizes, casts the payload to the matching SystemOperation model. It then passes the model
 * to DefaultSystemManager, which forwards it to each presenter. Errors given to onError are sent
 * through the same manager and reach the presenters' views.
 */
package ai.pelvenia.cic.clientlib.builtins.system;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SystemOperation;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultSystemServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaSystemServicePlugin extends DefaultSystemServicePlugin {
    @NonNull
    private final DefaultSyncDataManager defaultSyncDataManager;
    @NonNull
    private final DefaultSystemManager defaultSystemManager;

    public PelveniaSystemServicePlugin(@NonNull DefaultSyncDataManager defaultSyncDataManager, @NonNull DefaultSystemManager defaultSystemManager) {
        this.defaultSyncDataManager = defaultSyncDataManager;
        this.defaultSystemManager = defaultSystemManager;
    }

    /**
     * Errors go to every presenter's view through the manager, the same route the directive
     * payloads take.
     */
    @Override
    public void onError(@NonNull Exception exception) {
        defaultSystemManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {
        // Dispatch uses an exact, case-sensitive string match on the header name. A name that
        // matches no case falls through the switch and nothing is done. A null name would throw
        // NullPointerException from the string switch.
        switch (data.getHeaderData().getName()) {
            case "StartUpdate":
                // Each cast assumes the payload was decoded into the model for this name. For
                // example, a StartUpdate header carrying a PostponeUpdate payload would throw
                // ClassCastException here.
                SystemOperation.StartUpdateDataModel startUpdateDataModel = (SystemOperation.StartUpdateDataModel) data.getPayload();
                defaultSystemManager.startUpdate(startUpdateDataModel);
                break;
            case "PostponeUpdate":
                SystemOperation.PostponeUpdateDataModel postponeUpdateDataModel = (SystemOperation.PostponeUpdateDataModel) data.getPayload();
                defaultSystemManager.postponeUpdate(postponeUpdateDataModel);
                break;
            case "ExpectReportUpdateReadyState":
                SystemOperation.ExpectReportUpdateReadyStateDataModel expectReportUpdateReadyStateDataModel = (SystemOperation.ExpectReportUpdateReadyStateDataModel) data.getPayload();
                defaultSystemManager.expectReportUpdateReadyState(expectReportUpdateReadyStateDataModel);
                break;
            case "ExpectReportClientState":
                SystemOperation.ExpectReportClientStateDataModel expectReportClientStateDataModel = (SystemOperation.ExpectReportClientStateDataModel) data.getPayload();
                defaultSystemManager.expectReportClientState(expectReportClientStateDataModel);
                break;
            case "SynchronizeClientState":
                SystemOperation.SynchronizeClientStateDataModel synchronizeClientStateDataModel = (SystemOperation.SynchronizeClientStateDataModel) data.getPayload();
                defaultSystemManager.synchronizeClientState(synchronizeClientStateDataModel);
                break;
            case "Exception":
                SystemOperation.ExceptionDataModel exceptionDataModel = (SystemOperation.ExceptionDataModel) data.getPayload();
                defaultSystemManager.exception(exceptionDataModel);
                break;
        }
    }
}
