/*
 * Binds the MapControl namespace to five payload classes through getPayloadType, one per directive
 * name. run and onError only log a warning, so acting on a request or an error is left to an
 * overriding subclass.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.MapControl
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultMapControlServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultMapControlServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace = PelveniaNamespace.MapControl

    /**
     * Each name maps to its own nested class of MapControl, matched exactly and by case; a
     * directive name without a branch here gets no class.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? =
        when (name) {
            "SetZoomLevel" -> MapControl.SetZoomLevelDataModel::class.java
            "Recenter" -> MapControl.RecenterModel::class.java
            "DecreaseZoomLevel" -> MapControl.DecreaseZoomLevelDataModel::class.java
            "ChangeMapView" -> MapControl.ChangeMapViewModel::class.java
            "IncreaseZoomLevel" -> MapControl.IncreaseZoomLevelDataModel::class.java
            else -> {
                // Unknown names are only logged at debug level, and null goes back to the caller.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
