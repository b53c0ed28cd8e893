/*
 * Supplies an overridable base plugin for the System namespace, mapping six client-state,
 * exception and update names to their payload classes and reporting System as its namespace.
 * Neither run nor onError does more than log a warning, so a subclass provides the handling while
 * reusing this table.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.SystemOperation
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultSystemServicePlugin : AbstractServicePlugin() {

    private val tag: String = DefaultSystemServicePlugin::class.java.simpleName

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // The "Exception" entry is a message name like the others and is unrelated to the onError
        // hook below; matching is exact and case-sensitive.
        return when(name) {
            "SynchronizeClientState"            -> SystemOperation.SynchronizeClientStateDataModel::class.java
            "ExpectReportClientState"           -> SystemOperation.ExpectReportClientStateDataModel::class.java
            "Exception"                         -> SystemOperation.ExceptionDataModel::class.java
            "StartUpdate"                       -> SystemOperation.StartUpdateDataModel::class.java
            "ExpectReportUpdateReadyState"      -> SystemOperation.ExpectReportUpdateReadyStateDataModel::class.java
            "PostponeUpdate"                    -> SystemOperation.PostponeUpdateDataModel::class.java
            else -> {
                // Unrecognised names are reported at debug level only, then null is returned.
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.System
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }
}
