/*
 * Binds a plugin to the Alerts namespace and maps each of six alert message names to the payload
 * model class used for it. The run and onError hooks only log a warning, so a subclass is expected
 * to override them with real handling while keeping the namespace and name lookup.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.Alerts
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultAlertServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultAlertServicePlugin::class.java.simpleName
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Alerts
    }

    /**
     * Matching is exact and case-sensitive: "SetAlert" yields SetAlertDataModel, while "setAlert"
     * or an empty name falls to the else branch, is logged at debug level and returns null.
     */
    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        return when (name) {
            "StopAlert" -> Alerts.StopAlertDataModel::class.java
            "DeleteAlert" -> Alerts.DeleteAlertDataModel::class.java
            "ClearAlert" -> Alerts.ClearAlertDataModel::class.java
            "SetAlert" -> Alerts.SetAlertDataModel::class.java
            "SynchronizeAlert" -> Alerts.SynchronizeAlertDataModel::class.java
            "GetAlert" -> Alerts.GetAlertDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }
}
