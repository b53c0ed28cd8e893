/*
 * Supplies a fallback service plugin bound to the Unknown namespace. It declares no payload type,
 * and its run and onError hooks only log warnings; because the class is open, subclasses can
 * override them.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Fallback plugin for PelveniaNamespace.Unknown; it only logs warnings.
 */
open class UnknownServicePlugin : AbstractServicePlugin() {

    private val tag = UnknownServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.Unknown
    }

    /**
     * Returns null for every name, so no payload type is resolved for this namespace.
     */
    override fun getPayloadType(name: String): Nothing? {
        return null
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "UnknownServicePlugin run called, means unknown namespace come from CIC!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

}
