/*
 * Binds a plugin to the BookReader namespace with run and onError hooks that only log a warning,
 * leaving the handling to a subclass.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

open class DefaultBookReaderServicePlugin: AbstractServicePlugin() {
    private val tag = DefaultBookReaderServicePlugin::class.java.simpleName
    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun getSupportNamespace(): PelveniaNamespace {
        return PelveniaNamespace.BookReader
    }

    override fun getPayloadType(name: String): Class<out PelveniaPayload>? {
        // The when has only an else branch, so any name passed in is logged at debug level and
        // resolves to null. A subclass that needs payload types must override this method.
        return when (name) {
            else -> {
                Logger.debug(tag, "Unknown name=$name")
                null
            }
        }
    }
}
