/*
 * Supplies a base plugin for the Settings namespace that turns an incoming name into the payload
 * class to use for it, and reports Settings as the namespace it serves. The run and onError hooks
 * only log a warning, so real handling comes from a subclass that overrides them while keeping the
 * name-to-class table.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.Settings
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultSettingsServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultSettingsServicePlugin::class.java.simpleName

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Matching is exact string equality, so "update" or " Update" falls to the else branch;
        // only the four names below are recognised.
        return when(name) {
            "Update"                -> Settings.UpdateDataModel::class.java
            "UpdateVersionSpec"     -> Settings.UpdateVersionSpecDataModel::class.java
            "Synchronize"           -> Settings.SynchronizeDataModel::class.java
            "ExpectReport"          -> Settings.ExpectReportDataModel::class.java
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Settings
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
