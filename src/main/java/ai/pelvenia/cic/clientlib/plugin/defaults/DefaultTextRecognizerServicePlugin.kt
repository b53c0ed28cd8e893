/*
 * Registers the TextRecognizer namespace without any payload mapping. Its run and onError only log
 * a warning, so behaviour has to come from an overriding subclass.
 */
package ai.pelvenia.cic.clientlib.plugin.defaults

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.util.Logger

/**
 * The service class of Pelvenia builtin service, TextRecognizer.
 */
open class DefaultTextRecognizerServicePlugin : AbstractServicePlugin() {

    private val tag = DefaultTextRecognizerServicePlugin::class.java.simpleName

    override fun getSupportNamespace() = PelveniaNamespace.TextRecognizer

    override fun onError(exception: Exception) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    override fun run(pelveniaRequest: PelveniaRequest, pelveniaData: PelveniaData) {
        Logger.warn(tag, "Subclass should override and implement this method!")
    }

    /**
     * The expression body infers Nothing?, which still satisfies the nullable Class return type of
     * the override. Every name gets null, and unlike the other default plugins no debug log is
     * written.
     */
    override fun getPayloadType(name: String) = null
}
