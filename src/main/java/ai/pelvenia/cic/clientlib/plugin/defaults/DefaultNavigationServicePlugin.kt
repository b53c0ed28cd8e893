/*
 * Maps the eighteen directive names of the Navigation namespace to payload model classes, and
 * leaves directive handling to subclasses because run and onError here only log a warning. Each
 * name maps to its own model class. Supporting another directive means adding one branch here, and
 * the matching model must exist in Navigation.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.Navigation
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultNavigationServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultNavigationServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Navigation
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Only the exact capitalised spelling matches: "FindRoute" gives
        // Navigation.FindRouteModel, but "findRoute" or "" reaches the else branch. Unlike the
        // PlaybackController plugin, this lookup has no lower-case aliases.
        return when (name) {
            "FindRoute" -> { Navigation.FindRouteModel::class.java }
            "Search" -> { Navigation.SearchModel::class.java }
            "TurnOn" -> { Navigation.TurnOnModel::class.java }
            "SetGuideVolume" -> { Navigation.SetGuideVolumeModel::class.java }
            "UpdateCurrentLocation" -> { Navigation.UpdateCurrentLocationModel::class.java }
            "MuteGuideAudio" -> { Navigation.MuteGuideAudioModel::class.java }
            "UpdateRiskInfo" -> { Navigation.UpdateRiskInfoModel::class.java }
            "UpdateDrivingInfo" -> { Navigation.UpdateDrivingInfoModel::class.java }
            "ShowTurnList" -> { Navigation.ShowTurnListModel::class.java }
            "CancelRoute" -> { Navigation.CancelRouteModel::class.java }
            "ShowRoute" -> { Navigation.ShowRouteModel::class.java }
            "TurnOff" -> { Navigation.TurnOffModel::class.java }
            "HideTurnList" -> { Navigation.HideTurnListModel::class.java }
            "UpdateRoute" -> { Navigation.UpdateRouteModel::class.java }
            "UpdateTrafficInfo" -> { Navigation.UpdateTrafficInfoModel::class.java }
            "SetAlarm" -> { Navigation.SetAlarmModel::class.java }
            "UnmuteGuideAudio" -> { Navigation.UnmuteGuideAudioModel::class.java }
            "ExpectedReportState" -> { Navigation.ExpectedReportStateModel::class.java }
            else -> {
                // An unrecognised name is not treated as an error. It is logged at debug level and
                // null is returned, which leaves the caller to decide what to do with a payload it
                // cannot type.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    /**
     * The exception is neither logged nor rethrown; only a fixed warning is written, so a subclass
     * that needs the failure details must override this.
     */
    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
