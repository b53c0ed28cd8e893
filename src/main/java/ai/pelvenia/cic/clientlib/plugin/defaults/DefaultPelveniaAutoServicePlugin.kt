/*
 * Default plugin for the PelveniaAuto namespace. getSupportNamespace reports PelveniaAuto, and no
 * directive name is mapped to a payload class.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * Covers the PelveniaAuto namespace with no known directives. Run and onError only log a warning
 * unless a subclass overrides them.
 */
open class DefaultPelveniaAutoServicePlugin : AbstractServicePlugin() {

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * Uses the class literal, so subclasses keep this tag in their warnings.
     */
    private val tag: String = DefaultPelveniaAutoServicePlugin::class.java.simpleName

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.PelveniaAuto
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // Returns null for every name without the debug log that the other default plugins write
        // for unknown names.
        return null
    }
}
