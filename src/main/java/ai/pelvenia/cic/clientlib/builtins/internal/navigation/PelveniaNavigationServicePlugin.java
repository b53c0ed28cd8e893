/*
 * Casts each Navigation directive's payload to the model class implied by its header and calls the
 * DefaultNavigationManager method for that directive, which then reaches every presenter. Errors
 * reported to the plugin go to the manager's onError without a request. The plugin keeps no state
 * besides the manager reference, so nothing carries over from one run call to the next.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.navigation;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.Navigation;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultNavigationServicePlugin;

import androidx.annotation.NonNull;

/**
 * Routes Navigation directives to DefaultNavigationManager by header name. Unlike the Naver
 * plugin, every call passes the originating PelveniaRequest along with the payload.
 */
public class PelveniaNavigationServicePlugin extends DefaultNavigationServicePlugin {
    /**
     * Set by the constructor and never reassigned. All directive and error calls from this plugin
     * go through it.
     */
    @NonNull
    private final DefaultNavigationManager defaultNavigationManager;

    /**
     * The parameter is stored as defaultNavigationManager, and the constructor does no other work.
     */
    public PelveniaNavigationServicePlugin(@NonNull DefaultNavigationManager defaultAutoManager) {
        this.defaultNavigationManager = defaultAutoManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        defaultNavigationManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData pelveniaData) {
        // Read once into a local and matched by exact, case-sensitive string. A null name would
        // throw NullPointerException from the switch.
        String directiveName = pelveniaData.getHeaderData().getName();
        // There is no default branch. An unmatched name, such as "search" in lower case, falls
        // past every case, and run returns without calling the manager.
        switch (directiveName) {
            // Each case has its own braces so every branch can declare a local named payload of a
            // different type. The break sits outside the block but still ends the case. For
            // example, header "Search" casts to SearchModel and calls search(request, payload).
            case "Search": {
                // The cast relies on the header name. A payload of another runtime type throws
                // ClassCastException from run before the manager sees it, and the same applies to
                // every case below.
                Navigation.SearchModel payload = (Navigation.SearchModel) pelveniaData.getPayload();
                defaultNavigationManager.search(request, payload);
            }
            break;
            case "FindRoute": {
                Navigation.FindRouteModel payload = (Navigation.FindRouteModel) pelveniaData.getPayload();
                defaultNavigationManager.findRoute(request, payload);
            }
            break;
            case "UpdateRoute": {
                Navigation.UpdateRouteModel payload = (Navigation.UpdateRouteModel) pelveniaData.getPayload();
                defaultNavigationManager.updateRoute(request, payload);
            }
            break;
            case "ShowRoute": {
                Navigation.ShowRouteModel payload = (Navigation.ShowRouteModel) pelveniaData.getPayload();
                defaultNavigationManager.showRoute(request, payload);
            }
            break;
            case "UpdateDrivingInfo": {
                Navigation.UpdateDrivingInfoModel payload = (Navigation.UpdateDrivingInfoModel) pelveniaData.getPayload();
                defaultNavigationManager.updateDrivingInfo(request, payload);
            }
            break;
            case "UpdateTrafficInfo": {
                Navigation.UpdateTrafficInfoModel payload = (Navigation.UpdateTrafficInfoModel) pelveniaData.getPayload();
                defaultNavigationManager.updateTrafficInfo(request, payload);
            }
            break;
            case "UpdateRiskInfo": {
                Navigation.UpdateRiskInfoModel payload = (Navigation.UpdateRiskInfoModel) pelveniaData.getPayload();
                defaultNavigationManager.updateRiskInfo(request, payload);
            }
            break;
            case "CancelRoute": {
                Navigation.CancelRouteModel payload = (Navigation.CancelRouteModel) pelveniaData.getPayload();
                defaultNavigationManager.cancelRoute(request, payload);
            }
            break;
            case "MuteGuideAudio": {
                Navigation.MuteGuideAudioModel payload = (Navigation.MuteGuideAudioModel) pelveniaData.getPayload();
                defaultNavigationManager.muteGuideAudio(request, payload);
            }
            break;
            case "UnmuteGuideAudio": {
                Navigation.UnmuteGuideAudioModel payload = (Navigation.UnmuteGuideAudioModel) pelveniaData.getPayload();
                defaultNavigationManager.unmuteGuideAudio(request, payload);
            }
            break;
            case "TurnOn": {
                Navigation.TurnOnModel payload = (Navigation.TurnOnModel) pelveniaData.getPayload();
                defaultNavigationManager.turnOn(request, payload);
            }
            break;
            case "TurnOff": {
                Navigation.TurnOffModel payload = (Navigation.TurnOffModel) pelveniaData.getPayload();
                defaultNavigationManager.turnOff(request, payload);
            }
            break;
            case "SetGuideVolume": {
                Navigation.SetGuideVolumeModel payload = (Navigation.SetGuideVolumeModel) pelveniaData.getPayload();
                defaultNavigationManager.setGuideVolume(request, payload);
            }
            break;
            case "ExpectedReportState": {
                Navigation.ExpectedReportStateModel payload = (Navigation.ExpectedReportStateModel) pelveniaData.getPayload();
                defaultNavigationManager.expectedReportState(request, payload);
            }
            break;
            case "UpdateCurrentLocation": {
                Navigation.UpdateCurrentLocationModel payload = (Navigation.UpdateCurrentLocationModel) pelveniaData.getPayload();
                // Header "UpdateCurrentLocation" maps to updateCurrentLocationModel, whose name
                // differs from the directive name. Likewise, ShowTurnList and HideTurnList map to
                // showTurnListModel and hideTurnListModel.
                defaultNavigationManager.updateCurrentLocationModel(request, payload);
            }
            break;
            case "ShowTurnList": {
                Navigation.ShowTurnListModel payload = (Navigation.ShowTurnListModel) pelveniaData.getPayload();
                defaultNavigationManager.showTurnListModel(request, payload);
            }
            break;
            case "HideTurnList": {
                Navigation.HideTurnListModel payload = (Navigation.HideTurnListModel) pelveniaData.getPayload();
                defaultNavigationManager.hideTurnListModel(request, payload);
            }
            break;
            case "SetAlarm": {
                Navigation.SetAlarmModel payload = (Navigation.SetAlarmModel) pelveniaData.getPayload();
                defaultNavigationManager.setAlarm(request, payload);
            }
            break;
        }
    }
}
