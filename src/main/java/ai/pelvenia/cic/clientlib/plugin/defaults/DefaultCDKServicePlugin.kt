/*
 * Default plugin for the CDK namespace. getSupportNamespace reports CDK, and getPayloadType maps
 * three directive names to CDK data model classes; any other name is logged at debug level and
 * gets null. Run and onError only log a warning, so a subclass must override them to act on
 * directives or errors.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.CDK
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultCDKServicePlugin : AbstractServicePlugin() {

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Built from this class literal rather than the runtime class, so subclasses still log under
     * "DefaultCDKServicePlugin".
     */
    private val tag: String = DefaultCDKServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.CDK
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Exact, case-sensitive match: "HandleMessage" yields HandleMessageDataModel, while
        // "handleMessage" falls through to the else branch.
        return when (name) {
            "HandleMessage"  -> CDK.HandleMessageDataModel::class.java
            "RequestRenderAction"  -> CDK.RequestRenderActionDataModel::class.java
            "RequestAction"  -> CDK.RequestActionDataModel::class.java

            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }


}
