package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Covers the PelveniaHome namespace. Run and onError only log a warning, so a subclass must override
 * them to act on directives or errors.
 */
open class DefaultPelveniaHomeServicePlugin : AbstractServicePlugin() {

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    private val tag: String = DefaultPelveniaHomeServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.PelveniaHome
    }

    /**
     * Maps each PelveniaHome directive name to its payload class by exact, case-sensitive string
     * match, so "IRRegisterConfirmation" and "IRUnregisterConfirmation" must keep their upper-case
     * prefix. Branch order does not matter because every key is distinct. A new directive needs
     * its own branch here, or it is treated as unknown.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        return when (name) {
            "RenderHomeExtensionInfoList"  -> PelveniaHome.RenderHomeExtensionInfoListDataModel::class.java
            "RenderSceneInfo"  -> PelveniaHome.RenderSceneInfoDataModel::class.java
            "CancelRxRecording"  -> PelveniaHome.CancelRxRecordingDataModel::class.java
            "IRRegisterConfirmation"  -> PelveniaHome.IRRegisterConfirmationDataModel::class.java
            "RenderSceneInfoList"  -> PelveniaHome.RenderSceneInfoListDataModel::class.java
            "RenderSupportedProductInfoList"  -> PelveniaHome.RenderSupportedProductInfoListDataModel::class.java
            "InformError"  -> PelveniaHome.InformErrorDataModel::class.java
            "RenderDeviceInfo"  -> PelveniaHome.RenderDeviceInfoDataModel::class.java
            "RenderGroupInfoList"  -> PelveniaHome.RenderGroupInfoListDataModel::class.java
            "UpdateDeviceStatus"  -> PelveniaHome.UpdateDeviceStatusDataModel::class.java
            "RenewAuthorization"  -> PelveniaHome.RenewAuthorizationDataModel::class.java
            "RenderGroupOrder"  -> PelveniaHome.RenderGroupOrderDataModel::class.java
            "StartRxRecording"  -> PelveniaHome.StartRxRecordingDataModel::class.java
            "RenderGroupInfo"  -> PelveniaHome.RenderGroupInfoDataModel::class.java
            "RenderDeviceInfoList"  -> PelveniaHome.RenderDeviceInfoListDataModel::class.java
            "IRUnregisterConfirmation"  -> PelveniaHome.IRUnregisterConfirmationDataModel::class.java
            "RenderGroupTypeInfoList"  -> PelveniaHome.RenderGroupTypeInfoListDataModel::class.java
            "RenderRecordingStarted"  -> PelveniaHome.RenderRecordingStartedDataModel::class.java
            "RenderRxInfo"  -> PelveniaHome.RenderRxInfoDataModel::class.java
            "RenderDeviceTypeInfoList"  -> PelveniaHome.RenderDeviceTypeInfoListDataModel::class.java
            "HandleTextValidation"  -> PelveniaHome.HandleTextValidationDataModel::class.java

            else -> {
                // Unknown names are logged at debug level only and return null rather than
                // throwing.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }


}
