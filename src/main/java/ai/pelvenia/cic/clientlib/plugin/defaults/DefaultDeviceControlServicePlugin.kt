/*
 * Binds the DeviceControl namespace to its directive payload classes. getPayloadType is a fixed
 * lookup from 41 exact directive names to DeviceControl data model classes. The plugin keeps no
 * state besides its log tag, so its methods may be called in any order and any number of times.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.DeviceControl
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Base handler for the DeviceControl namespace. Run and onError only log, so a subclass must
 * override them to act on directives. Unlike the Pelvenia plugin, parse is not overridden here, so
 * every name goes through the inherited parse.
 */
open class DefaultDeviceControlServicePlugin : AbstractServicePlugin() {
    /**
     * Reads DefaultDeviceControlServicePlugin::class rather than the runtime class, so a subclass
     * instance still logs under this base class name. Being private, the tag is not visible to
     * subclasses.
     */
    private val tag = DefaultDeviceControlServicePlugin::class.java.simpleName

    /**
     * The return type is inferred from PelveniaNamespace.DeviceControl, and a subclass keeps this
     * namespace unless it overrides this method too.
     */
    override fun getSupportNamespace() = PelveniaNamespace.DeviceControl

    /**
     * Both arguments are ignored, so a subclass that calls super gains only the warning line in
     * the log.
     */
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * The exception is neither logged nor rethrown, so its message and stack trace are lost unless
     * a subclass overrides this.
     */
    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Returns matching payload type using name.
     *
     * @param name of directive.
     *
     * @return Matching class type if exists or null.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Names are compared with String equality, so matching is exact and case-sensitive. For
        // example, "BtConnect" gives BtConnectDataModel rather than BtConnectByPINCodeDataModel,
        // and "turnOn" falls through to the else branch. Each of the 41 names maps to a different
        // class.
        return when (name) {
            "NavigateHome" -> DeviceControl.NavigateHomeDataModel::class.java
            "SynchronizeState" -> DeviceControl.SynchronizeStateDataModel::class.java
            "UpdateDeviceState" -> DeviceControl.UpdateDeviceStateDataModel::class.java
            "ActionExecuted" -> DeviceControl.ActionExecutedDataModel::class.java
            "ActionFailed" -> DeviceControl.ActionFailedDataModel::class.java
            "Execute" -> DeviceControl.ExecuteDataModel::class.java
            "RenderSmartCommandList" -> DeviceControl.RenderSmartCommandListDataModel::class.java
            "Next" -> DeviceControl.NextDataModel::class.java
            "Previous" -> DeviceControl.PreviousDataModel::class.java
            "FindRemoteControl" -> DeviceControl.FindRemoteControlDataModel::class.java
            "SetDND" -> DeviceControl.SetDNDDataModel::class.java
            "CancelDND" -> DeviceControl.CancelDNDDataModel::class.java
            "TurnOn" -> DeviceControl.TurnOnDataModel::class.java
            "TurnOff" -> DeviceControl.TurnOffDataModel::class.java
            "BtStartPairing" -> DeviceControl.BtStartPairingDataModel::class.java
            "BtInputPINCode" -> DeviceControl.BtInputPINCodeDataModel::class.java
            "BtStopPairing" -> DeviceControl.BtStopPairingDataModel::class.java
            "BtCancelPINCodeInput" -> DeviceControl.BtCancelPINCodeInputDataModel::class.java
            "BtRescan" -> DeviceControl.BtRescanDataModel::class.java
            "BtPlay" -> DeviceControl.BtPlayDataModel::class.java
            "BtConnectByPINCode" -> DeviceControl.BtConnectByPINCodeDataModel::class.java
            "BtConnect" -> DeviceControl.BtConnectDataModel::class.java
            "BtDisconnect" -> DeviceControl.BtDisconnectDataModel::class.java
            "BtDelete" -> DeviceControl.BtDeleteDataModel::class.java
            "Capture" -> DeviceControl.CaptureDataModel::class.java
            "CloseCamera" -> DeviceControl.CloseCameraDataModel::class.java
            "LaunchCamera" -> DeviceControl.LaunchCameraDataModel::class.java
            "LaunchGallery" -> DeviceControl.LaunchGalleryDataModel::class.java
            "TurnOffWakeWord" -> DeviceControl.TurnOffWakeWordDataModel::class.java
            "TurnOnWakeWord" -> DeviceControl.TurnOnWakeWordDataModel::class.java
            "RenderDeviceList" -> DeviceControl.RenderDeviceListDataModel::class.java
            "Decrease" -> DeviceControl.DecreaseDataModel::class.java
            "Delete" -> DeviceControl.DeleteDataModel::class.java
            "Increase" -> DeviceControl.IncreaseDataModel::class.java
            "Open" -> DeviceControl.OpenDataModel::class.java
            "Close" -> DeviceControl.CloseDataModel::class.java
            "Stop" -> DeviceControl.StopDataModel::class.java
            "SetValue" -> DeviceControl.SetValueDataModel::class.java
            "ExpectReportState" -> DeviceControl.ExpectReportStateDataModel::class.java
            "NavigateBack" -> DeviceControl.NavigateBackDataModel::class.java
            "NavigateForward" -> DeviceControl.NavigateForwardDataModel::class.java
            else -> {
                // An unmatched name is logged only at debug level, so it leaves no trace when logs
                // are filtered above debug.
                Logger.debug(tag, "Unknown name=$name")
                // The explicit return leaves the function from inside the when expression, so
                // callers get null for every unmatched name and must handle it.
                return null
            }
        }
    }
}
